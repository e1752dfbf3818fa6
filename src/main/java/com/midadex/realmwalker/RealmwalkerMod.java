package com.midadex.realmwalker;

import com.midadex.realmwalker.entity.RealmwalkerEntities;

import net.fabricmc.api.ModInitializer;

/**
 * The mod's entrypoint, which Fabric calls at start-up.
 */
public class RealmwalkerMod implements ModInitializer {

    @Override
    public void onInitialize() {
        RealmwalkerEntities.register();
    }
}
