// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    /**
     * Holds no block position or face, unlike Minecraft's BlockHitResult.
     */
    public BlockHitResult(Type type) { super(type); }
}
