// Stand-in for Minecraft 1.21.5: TrackedData, one value an entity tracks.
package net.minecraft;

public class class_2940<T> {
}
