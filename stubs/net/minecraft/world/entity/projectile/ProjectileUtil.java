// Stand-in for Minecraft 1.21.1: blocks only, no entity hits.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static HitResult getHitResultOnMoveVector(Entity entity, Predicate<Entity> filter) {
        // Samples 16 points along the motion against boxes; Minecraft ray-casts through block
        // shapes.
        for (int i = 1; i <= 16; i++) {
            Vec3 point = entity.position().add(entity.getDeltaMovement().scale(i / 16.0));
            if (entity.level().solidBlocks.stream().anyMatch(block -> block.contains(point))) {
                return new BlockHitResult(HitResult.Type.BLOCK);
            }
        }
        return new BlockHitResult(HitResult.Type.MISS);
    }
}
