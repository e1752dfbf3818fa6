// Stand-in for Minecraft 1.21.1: only the value's type.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Class<Integer> INT = Integer.class;
    public static final Class<Float> FLOAT = Float.class;
}
