/*
 * Item that places a new tank where the player is looking, turned to the player's facing. The ray
 * is traced from the player. A block hit returns success on both sides, but only the server
 * creates the entity and takes an item.
 */
package alritro.item;

import alritro.ArmorStandTankArsenal;
import alritro.entity.TankEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class TankSpawnerItem extends class_1792 {
    public TankSpawnerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_3965 hit = method_7872(world, user, class_3959.class_242.field_1348);

        if (hit.method_17783() == class_239.class_240.field_1332) {
            if (!world.field_9236) {
                // The tank goes into the block above the one hit, centred on it. For example, a
                // hit at (10, 64, -3) spawns it at (10.5, 65, -2.5).
                class_2338 pos = hit.method_17777().method_10084();

                TankEntity tank = new TankEntity(ArmorStandTankArsenal.TANK_ENTITY_TYPE, world);
                tank.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
                // The tank copies the player's yaw, so it faces the same way as the player who
                // placed it.
                tank.method_36456(user.method_36454());
                world.method_8649(tank);

                // Players in creative mode keep the item; others lose one from the hand they used.
                if (!user.method_68878()) {
                    user.method_5998(hand).method_7934(1);
                }
            }
            return class_1269.field_5812;
        }

        // Aiming at air or at anything other than a block passes the use on.
        return class_1269.field_5811;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.armor-stand-tank-arsenal-fhiwxbrq.tank_spawner.tooltip").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.armor-stand-tank-arsenal-fhiwxbrq.tank_spawner.tooltip2").method_27692(class_124.field_1063));
    }
}
