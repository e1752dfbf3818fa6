// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    /**
     * Gives a type-less source here; Minecraft marks it as indirect magic.
     */
    public DamageSource indirectMagic(Entity direct, Entity causing) { return new DamageSource(direct, causing); }
}
