// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.particles;

/**
 * An enum here, so its constants compare; in Minecraft they are fields of a class.
 */
public enum ParticleTypes implements ParticleOptions {
    WITCH, SOUL_FIRE_FLAME, PORTAL, SCULK_SOUL
}
