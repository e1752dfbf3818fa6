/*
 * Unit tests for the sword wave that run against a small in-memory Level and ServerLevel. Each
 * test builds zombies with zombie(), fires waves with aimed() or the constructor, ticks them by
 * hand and checks health, motion, fire, effects and the particles that the ServerLevel recorded.
 * JUnit makes a new instance for each test, so level, caster and the particle list start fresh
 * every time, while start() registers the entity type once for the whole class.
 */
package com.midadex.realmwalker;

import static com.midadex.realmwalker.entity.variant.RealmwalkerVariant.*;
import static org.junit.jupiter.api.Assertions.*;

import com.midadex.realmwalker.entity.RealmwalkerEntities;
import com.midadex.realmwalker.entity.projectile.SwordWaveEntity;
import com.midadex.realmwalker.entity.variant.RealmwalkerVariant;
import java.util.Collections;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RealmwalkerTest {
    final ServerLevel level = new ServerLevel();
    final LivingEntity caster = zombie(level, 0, 0);

    @BeforeAll
    static void start() { new RealmwalkerMod().onInitialize(); }

    static LivingEntity zombie(Level level, double x, double y) {
        LivingEntity zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(x, y, 0);
        // Adding the zombie to the level is what lets the wave's entity search find it.
        level.addFreshEntity(zombie);
        return zombie;
    }

    static int ticksToRemoval(SwordWaveEntity wave) {
        int ticks = 0;
        // Stops at 99 ticks, so a wave that is never removed fails its assertion instead of
        // hanging the test.
        while (!wave.isRemoved() && ticks < 99) { wave.tick(); ticks++; }
        return ticks;
    }

    SwordWaveEntity aimed(Level level, RealmwalkerVariant variant, float scale) {
        // Damage 8, aimed along +x at a zombie 40 blocks out; that aim zombie is added to the
        // level as well.
        SwordWaveEntity wave = new SwordWaveEntity(level, caster, variant, 8, scale);
        wave.aimAt(zombie(level, 40, 0));
        return wave;
    }

    @Test
    void startRegistersTheSwordWave() {
        var type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath("realmwalker", "sword_wave"));
        SwordWaveEntity wave = (SwordWaveEntity) type.create(level);
        assertEquals(OVERWORLD, wave.getVariant());
        assertEquals(1f, wave.getScale());
    }

    @Test
    void castHoldsOwnerVariantAndScaleAtMidHeight() {
        SwordWaveEntity wave = new SwordWaveEntity(level, caster, END, 8, 2);
        assertSame(caster, wave.getOwner());
        assertEquals(END, wave.getVariant());
        assertEquals(2f, wave.getScale());
        // The zombie type is 1.95 tall, so 0.975 is the caster's mid-height.
        assertEquals(0.975, wave.getY(), 1e-6);
    }

    @Test
    void aimSendsTheWaveAtTheBodyCentre() {
        SwordWaveEntity wave = new SwordWaveEntity(level, caster, END, 8, 1);
        wave.aimAt(zombie(level, 3, 4));
        // The target's centre at y=4.975 lies 3 across and 4 up from the wave at y=0.975, a 3-4-5
        // triangle, so the expected motion is (0.6, 0.8) times 0.85 and the pitch is atan(4/3),
        // about 53.13 degrees.
        assertEquals(0.51, wave.getDeltaMovement().x, 1e-6);
        assertEquals(0.68, wave.getDeltaMovement().y, 1e-6);
        assertEquals(90, wave.getYRot(), 1e-3);
        assertEquals(53.13, wave.getXRot(), 1e-2);
    }

    @Test
    void flightDamagesOncePerWaveNeverTheOwnerAndEndsOnTick39() {
        LivingEntity target = zombie(level, 4, 0);
        SwordWaveEntity wave = aimed(level, DEEP, 1);
        wave.tick();
        assertEquals(Collections.nCopies(33, ParticleTypes.SCULK_SOUL), level.sentParticles);
        // Counting the tick above, removal comes on tick 39; the target at x=4 loses 8 health once
        // in all, and the owner keeps its full 20.
        assertEquals(38, ticksToRemoval(wave));
        assertEquals(12f, target.getHealth());
        assertEquals(20f, caster.getHealth());
    }

    @Test
    void aBlockRemovesTheWaveOnTheServerOnly() {
        Level client = new Level(true);
        // Both worlds get the same wall, a box from x=3 to 4 and y=0 to 2 across the line of
        // flight.
        for (Level world : new Level[] {level, client}) world.solidBlocks.add(new AABB(3, 0, -1, 4, 2, 1));
        assertEquals(4, ticksToRemoval(aimed(level, OVERWORLD, 1)));
        LivingEntity bystander = zombie(client, 1, 0);
        SwordWaveEntity copy = aimed(client, OVERWORLD, 1);
        // The client copy flies through the wall for its full 39 ticks and leaves the bystander at
        // x=1 at full health, so removal and damage happen on the server only.
        assertEquals(39, ticksToRemoval(copy));
        assertEquals(20f, bystander.getHealth());
    }

    @Test
    void themeEffects() {
        LivingEntity[] hit = new LivingEntity[4];
        // hit is indexed by ordinal, so its four slots follow the enum's order; each variant gets
        // its own world, so no wave reaches another variant's target.
        for (RealmwalkerVariant variant : values()) {
            ServerLevel world = new ServerLevel();
            hit[variant.ordinal()] = zombie(world, 1, 0);
            aimed(world, variant, 1).tick();
        }
        // Slot 1 burns for 40 ticks, slot 2 is pushed 0.3 along -x toward the caster, slot 3 is
        // slowed for 30 ticks at amplifier 0, and slot 0 only takes the 8 damage.
        assertEquals(40, hit[1].getRemainingFireTicks());
        assertEquals(-0.3, hit[2].getDeltaMovement().x, 1e-6);
        assertEquals(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 30, 0), hit[3].getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(12f, hit[0].getHealth());
        assertEquals(0, hit[0].getRemainingFireTicks() + hit[0].getDeltaMovement().x);
        assertNull(hit[0].getEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void saveAndLoadKeepVariantScaleDamageAndAgeOrTheDefaults() {
        SwordWaveEntity saved = new SwordWaveEntity(level, caster, NETHER, 5, 2);
        // Ten ticks before the save leave 29 of the 39-tick life for the loaded wave to finish.
        for (int i = 0; i < 10; i++) saved.tick();
        // The second pass loads an empty tag, which must give the defaults: OVERWORLD, scale 1,
        // the full 39 ticks and 8 damage (health 20 to 12).
        for (CompoundTag tag : new CompoundTag[] {saved.saveWithoutId(new CompoundTag()), new CompoundTag()}) {
            SwordWaveEntity loaded = RealmwalkerEntities.SWORD_WAVE.create(level);
            loaded.load(tag);
            // Only the saved tag holds Variant, so this tells the two passes apart.
            boolean full = tag.contains("Variant");
            assertEquals(full ? NETHER : OVERWORLD, loaded.getVariant());
            assertEquals(full ? 2f : 1f, loaded.getScale());
            // The loaded wave has no aim and keeps its default position at the origin, so a target
            // placed there is in reach.
            LivingEntity target = zombie(level, 0, 0);
            assertEquals(full ? 29 : 39, ticksToRemoval(loaded));
            assertEquals(full ? 15f : 12f, target.getHealth());
        }
    }

    @Test
    void variantsMapAnyIndexAndShipTheirTexture() {
        // fromIndex wraps out-of-range indices: 5 and -1 both land on a variant.
        assertEquals(NETHER, fromIndex(5));
        assertEquals(DEEP, fromIndex(-1));
        ResourceLocation texture = DEEP.texturePath();
        // The texture must exist as a classpath resource under /assets/<namespace>/<path>.
        assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
    }

    @Test
    void anUnaimedOwnerlessEndWaveDamagesButDrawsAndPullsNothing() {
        LivingEntity target = zombie(level, 1, 0);
        // Made through the type with no owner and no aim, so the wave sits at the origin with zero
        // motion.
        SwordWaveEntity wave = RealmwalkerEntities.SWORD_WAVE.create(level);
        wave.setVariant(END);
        wave.tick();
        // It still deals its 8 damage to the zombie at x=1, whose box starts at x=0.7, but it
        // sends no particles and gives no pull.
        assertEquals(12f, target.getHealth());
        assertEquals(0, target.getDeltaMovement().x);
        assertTrue(level.sentParticles.isEmpty());
    }

    @Test
    void smallWavesKeepSixSegmentsAndBigWavesReachFurther() {
        // This zombie at x=2.2, y=2.5 lies beyond the reach of a scale 1 wave but within the reach
        // of a scale 2 wave.
        LivingEntity edge = zombie(level, 2.2, 2.5);
        aimed(level, OVERWORLD, 0.3f).tick();
        // All three waves share sentParticles, so the count is checked before the next wave ticks.
        assertEquals(21, level.sentParticles.size());
        aimed(level, OVERWORLD, 1).tick();
        assertEquals(20f, edge.getHealth());
        aimed(level, OVERWORLD, 2).tick();
        assertEquals(12f, edge.getHealth());
    }
}
