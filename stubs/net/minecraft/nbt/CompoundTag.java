// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds numbers only; Minecraft's CompoundTag also holds strings and lists.
     */
    private final Map<String, Number> values = new HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public int getInt(String key) { return values.getOrDefault(key, 0).intValue(); }
    public float getFloat(String key) { return values.getOrDefault(key, 0).floatValue(); }
}
