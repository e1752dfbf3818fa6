/*
 * Plays the game server's part by hand. It registers the entity type, then builds a fresh
 * ServerLevel with zombies for each variant, fires a wave from one zombie at another and ticks it
 * until it is removed, printing its lifetime, its particles and each zombie's state. Two more runs
 * show a wall cutting a wave short and a wave surviving a save and load.
 */
package com.midadex.realmwalker.example;

import com.midadex.realmwalker.RealmwalkerMod;
import com.midadex.realmwalker.entity.RealmwalkerEntities;
import com.midadex.realmwalker.entity.projectile.SwordWaveEntity;
import com.midadex.realmwalker.entity.variant.RealmwalkerVariant;

import java.util.TreeSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/** The start: does the host's part (Fabric, a server world ticking the wave) and prints the results. */
public final class RealmwalkerExample {

    public static void main(String[] args) {
        // Must run first, because it fills RealmwalkerEntities.SWORD_WAVE, which create reads
        // below.
        new RealmwalkerMod().onInitialize();
        for (RealmwalkerVariant variant : RealmwalkerVariant.values()) {
            ServerLevel level = new ServerLevel();
            LivingEntity[] zombies = {zombie(level, 4), zombie(level, 8)};
            // The wave is owned by a caster zombie at x=0, with damage 8 and scale 1, and is aimed
            // at the nearer zombie on the next line.
            SwordWaveEntity wave = new SwordWaveEntity(level, zombie(level, 0), variant, 8, 1);
            wave.aimAt(zombies[0]);
            System.out.printf("%s: lived %d ticks; %d particles of %s%n", variant,
                    ticksLived(wave), level.sentParticles.size(), new TreeSet<>(level.sentParticles));
            for (LivingEntity z : zombies) {
                System.out.printf("  zombie at x=%.0f: health %.1f, fire %d, slowness %s, push x %.2f%n", z.getX(),
                        z.getHealth(), z.getRemainingFireTicks(), z.getEffect(MobEffects.MOVEMENT_SLOWDOWN),
                        z.getDeltaMovement().x);
            }
        }

        ServerLevel level = new ServerLevel();
        // A solid box from x=3 to 4 and y=0 to 2 lies in the path toward the zombie at x=8.
        level.solidBlocks.add(new AABB(3, 0, -1, 4, 2, 1));
        SwordWaveEntity wave = new SwordWaveEntity(level, zombie(level, 0), RealmwalkerVariant.END, 8, 1);
        wave.aimAt(zombie(level, 8));
        System.out.printf("wall at x=3: removed on tick %d%n", ticksLived(wave));

        wave = new SwordWaveEntity(level, zombie(level, 0), RealmwalkerVariant.DEEP, 12, 1.5f);
        wave.tick();
        // Built through the registered type with no owner, then filled from the tag of a wave that
        // was ticked once.
        SwordWaveEntity loaded = RealmwalkerEntities.SWORD_WAVE.create(level);
        loaded.load(wave.saveWithoutId(new CompoundTag()));
        // The damage and age are printed from a second save of the loaded wave.
        CompoundTag back = loaded.saveWithoutId(new CompoundTag());
        System.out.printf("saved and loaded: %s, scale %.1f, damage %.1f, age %d%n", loaded.getVariant(),
                loaded.getScale(), back.getFloat("Damage"), back.getInt("TicksAlive"));
    }

    private static LivingEntity zombie(ServerLevel level, double x) {
        LivingEntity zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(x, 0, 0);
        level.addFreshEntity(zombie);
        return zombie;
    }

    private static int ticksLived(SwordWaveEntity wave) {
        int ticks = 0;
        for (; !wave.isRemoved(); ticks++) {
            wave.tick();
        }
        return ticks;
    }
}
