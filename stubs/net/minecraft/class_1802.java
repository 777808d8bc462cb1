// Stand-in for Minecraft 1.21.5: Items, the vanilla items the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8773 = register("iron_block");
    public static final class_1792 field_20411 = register("polished_andesite");
    public static final class_1792 field_8333 = register("gray_concrete");
    public static final class_1792 field_20395 = register("stone_bricks");
    public static final class_1792 field_20391 = register("stone");
    public static final class_1792 field_28871 = register("polished_deepslate");
    public static final class_1792 field_8404 = register("dark_oak_planks");
    public static final class_1792 field_8537 = register("observer");
    public static final class_1792 field_8594 = register("iron_door");
    public static final class_1792 field_8241 = register("iron_trapdoor");
    public static final class_1792 field_16539 = register("lantern");
    public static final class_1792 field_16307 = register("barrel");
    public static final class_1792 field_8732 = register("furnace");
    public static final class_1792 field_8704 = register("black_concrete");
    public static final class_1792 field_8781 = register("stone_button");
    public static final class_1792 field_8076 = register("iron_bars");
    public static final class_1792 field_8239 = register("hopper");
    public static final class_1792 field_22018 = register("netherite_block");
    public static final class_1792 field_23848 = register("polished_blackstone");
    public static final class_1792 field_27051 = register("lightning_rod");
    public static final class_1792 field_23983 = register("chain");
    public static final class_1792 field_8357 = register("dispenser");
    public static final class_1792 field_23833 = register("polished_blackstone_wall");
    public static final class_1792 field_8782 = register("anvil");
    public static final class_1792 field_8814 = register("fire_charge");

    private static class_1792 register(String path) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        // Every entry is a plain item with default settings, where Minecraft makes the block
        // entries block items, fire_charge its own item class, and gives each its own settings.
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}
