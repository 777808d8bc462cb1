// Stand-in for Minecraft 1.21.5: EntityAttributes.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("attribute.name.max_health");
    public static final class_6880<class_1320> field_23718 = of("attribute.name.knockback_resistance");
    public static final class_6880<class_1320> field_23719 = of("attribute.name.movement_speed");

    private static class_6880<class_1320> of(String key) {
        class_1320 attribute = new class_1320(key);
        return () -> attribute;
    }
}
