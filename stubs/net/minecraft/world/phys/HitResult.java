// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.phys;

public class HitResult {
    /**
     * Has no ENTITY type here, unlike Minecraft.
     */
    public enum Type { MISS, BLOCK }

    private final Type type;

    public HitResult(Type type) { this.type = type; }

    public Type getType() { return type; }
}
