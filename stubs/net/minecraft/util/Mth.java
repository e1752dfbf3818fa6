// Stand-in for Minecraft 1.21.1.
package net.minecraft.util;

public final class Mth {
    /**
     * Exact here; Minecraft's Mth.atan2 uses a table approximation.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
}
