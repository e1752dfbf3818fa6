/*
 * Holds the sword wave's entity type, which stays null until register runs from
 * RealmwalkerMod.onInitialize.
 */
package com.midadex.realmwalker.entity;

import com.midadex.realmwalker.entity.projectile.SwordWaveEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** The mod's entity types, registered when the mod initialises. */
public final class RealmwalkerEntities {

    public static EntityType<SwordWaveEntity> SWORD_WAVE;

    public static void register() {
        // Registers the type under realmwalker:sword_wave with a 0.5 by 0.5 box and keeps the same
        // object in SWORD_WAVE, so a lookup by id and the field agree.
        SWORD_WAVE = Registry.register(BuiltInRegistries.ENTITY_TYPE,
                ResourceLocation.fromNamespaceAndPath("realmwalker", "sword_wave"),
                EntityType.Builder.<SwordWaveEntity>of(SwordWaveEntity::new, MobCategory.MISC)
                        .sized(0.5f, 0.5f).build("sword_wave"));
    }
}
