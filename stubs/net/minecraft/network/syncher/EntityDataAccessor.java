// Stand-in for Minecraft 1.21.1: a key, nothing more.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
