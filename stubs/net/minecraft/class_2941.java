// Stand-in for Minecraft 1.21.5: TrackedDataHandler.
package net.minecraft;

public interface class_2941<T> {
}
