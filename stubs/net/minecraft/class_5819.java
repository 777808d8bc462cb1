// Stand-in for Minecraft 1.21.5: Random.
package net.minecraft;

public interface class_5819 {
    float method_43057();
}
