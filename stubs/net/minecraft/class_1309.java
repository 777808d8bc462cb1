// Stand-in for Minecraft 1.21.5: LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    /** Default attribute sets per entity type; Fabric's registry adds to it. */
    public static final Map<class_1299<?>, class_5132> DEFAULT_ATTRIBUTES = new HashMap<>(Map.of(
            class_1299.field_6131, method_26827().build(),
            class_1299.field_6097, method_26827().build()));

    public float field_6250;
    public float field_6212;

    private final class_5132 attributes;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private float health;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        attributes = DEFAULT_ATTRIBUTES.get(type);
        if (attributes == null) {
            throw new IllegalStateException("No default attributes for entity type " + type);
        }
        health = (float) attributes.getBaseValue(class_5134.field_23716);
    }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23718, 0.0)
                .method_26868(class_5134.field_23719, 0.7);
    }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        // Only the base value is read here, unlike the game's getAttributeValue, which also
        // applies modifiers.
        return attributes.getBaseValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
    }

    @Override
    public void method_5749(class_2487 nbt) {
    }

    /**
     * A rider moves with its vehicle; otherwise a controlling player steers, then the entity travels.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5854() != null) {
            return;
        }
        class_243 input = new class_243(field_6212, 0, field_6250);
        if (method_5642() instanceof class_1657 player) {
            method_49481(player, input);
        }
        method_6091(input);
    }

    protected void method_49481(class_1657 controllingPlayer, class_243 movementInput) {
    }

    /**
     * Falls by gravity, moves by the velocity, and loses speed to ground friction.
     */
    public void method_6091(class_243 movementInput) {
        // The movement input is ignored here, unlike the game's travel, which turns it into
        // velocity by the movement speed and takes ground friction from the block below.
        class_243 v = method_18798();
        double fall = hasNoGravity() ? 0 : method_7490();
        method_18800(v.field_1352, v.field_1351 - fall, v.field_1350);
        method_5784(class_1313.field_6308, method_18798());
        double friction = isOnGround() ? 0.546 : 0.91;
        v = method_18798();
        method_18800(v.field_1352 * friction, v.field_1351 * 0.98, v.field_1350 * friction);
    }

    @Override
    protected double method_7490() {
        return 0.08;
    }

    public class_4048 method_55694(class_4050 pose) {
        return getType().getDimensions();
    }

    @Override
    public class_4048 getDimensions(class_4050 pose) {
        return method_55694(pose);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.EMPTY);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 getEquippedStack(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    public abstract class_1306 method_6068();

    /**
     * Lowers health; at none left the entity is killed.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Invulnerability and armor are not checked, so every call returns true, unlike the game's
        // damage; death removes the entity at once instead of after a death animation.
        health = Math.max(0, health - amount);
        if (health == 0) {
            method_5650(class_5529.field_26998);
        }
        return true;
    }
}
