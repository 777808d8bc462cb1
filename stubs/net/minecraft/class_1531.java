// Stand-in for Minecraft 1.21.5: ArmorStandEntity.
package net.minecraft;

public class class_1531 extends class_1309 {
    private boolean marker;
    private boolean small;

    public class_1531(class_1937 world, double x, double y, double z) {
        super(class_1299.field_6131, world);
        method_5814(x, y, z);
    }

    public boolean isMarker() {
        return marker;
    }

    public boolean isSmall() {
        return small;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Marker", marker);
        nbt.method_10556("Small", small);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        marker = nbt.method_10577("Marker").orElse(false);
        small = nbt.method_10577("Small").orElse(false);
    }

    /**
     * A right-click swaps the head item with the player's empty hand.
     */
    @Override
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        // hitPos is ignored here, and a held item is refused; Minecraft picks the slot from where
        // the stand is hit and can equip the held item.
        class_1799 held = player.method_5998(hand);
        if (!held.isEmpty()) {
            return class_1269.field_5811;
        }
        player.setStackInHand(hand, getEquippedStack(class_1304.field_6169));
        method_5673(class_1304.field_6169, held);
        return class_1269.field_5812;
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }
}
