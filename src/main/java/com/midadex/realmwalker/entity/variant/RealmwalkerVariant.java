/*
 * Defines the four themes, each fixing a lowercase key, two packed colour ints and the particle
 * type that SwordWaveEntity draws its arc with. Code that stores a variant as an int turns it back
 * into a constant through fromIndex, which wraps any index into range. texturePath returns the
 * same resource location for every constant.
 */
package com.midadex.realmwalker.entity.variant;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;

public enum RealmwalkerVariant {

    OVERWORLD("overworld", 0x6B8E5A, 0x2E4B2E, ParticleTypes.WITCH),
    NETHER("nether", 0x7A2E2E, 0xE25822, ParticleTypes.SOUL_FIRE_FLAME),
    END("end", 0x2E2A4B, 0xB07CE0, ParticleTypes.PORTAL),
    DEEP("deep", 0x1F3A3A, 0x4FC3C7, ParticleTypes.SCULK_SOUL);

    private final String key;
    private final int primaryColor;
    private final int secondaryColor;
    /**
     * Particle type sent for every arc point while a wave of this theme is in flight.
     */
    private final ParticleOptions particlePalette;

    RealmwalkerVariant(String key, int primaryColor, int secondaryColor,
                       ParticleOptions particlePalette) {
        this.key = key;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.particlePalette = particlePalette;
    }

    public int primaryColor() { return this.primaryColor; }
    public int secondaryColor() { return this.secondaryColor; }
    public ParticleOptions particlePalette() { return this.particlePalette; }

    public ResourceLocation texturePath() {
        return ResourceLocation.fromNamespaceAndPath("realmwalker", "textures/mob/realmwalker.png");
    }

    public static RealmwalkerVariant fromIndex(int index) {
        RealmwalkerVariant[] values = values();
        // floorMod keeps the result in 0..3 even for negative input: 5 maps to NETHER and −1 maps
        // to DEEP.
        return values[Math.floorMod(index, values.length)];
    }
}
