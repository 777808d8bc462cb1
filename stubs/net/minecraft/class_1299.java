// Stand-in for Minecraft 1.21.5: EntityType, a factory, spawn group and size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1531> field_6131 = new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.5f, 1.975f));
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6f, 1.8f));
    /**
     * These types have no factory in this stub, so create on them fails, unlike the game's armor
     * stand, player and fireball types.
     */
    public static final class_1299<class_1677> field_6049 = new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.3125f, 0.3125f));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
