// Stand-in for Minecraft 1.21.5: Registries.
package net.minecraft;

/**
 * These registries start empty here, unlike Minecraft, where they hold every vanilla entry.
 */
public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2370<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>();
    public static final class_7922<class_1792> field_41178 = new class_2370<>();
}
