// Stand-in for Minecraft 1.21.5: TrackedDataHandlerRegistry.
package net.minecraft;

public class class_2943 {
    public static final class_2941<Float> field_13320 = new class_2941<>() {
    };
}
