/*
 * Item that fires the main gun of the tank its holder is riding when used. Firing happens on the
 * server only, and the tooltip shows two translated lines.
 */
package alritro.item;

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
import net.minecraft.class_2561;

public class TankControllerItem extends class_1792 {

    public TankControllerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // A holder not mounted on a tank gets pass, so the use has no effect.
        if (!(user.method_5854() instanceof TankEntity tank)) return class_1269.field_5811;

        // The client returns here without firing and leaves the shot to the server's own run of
        // this method.
        if (world.field_9236) return class_1269.field_21466;

        // Readiness is decided by the tank's canShoot. A refused shot returns failure rather than
        // pass.
        if (tank.canShoot()) {
            tank.fireShell(user);
            return class_1269.field_5812;
        } else {
            // Not ready to fire — deny the shot
            return class_1269.field_5814;
        }
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.armor-stand-tank-arsenal-fhiwxbrq.tank_controller.tooltip").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.armor-stand-tank-arsenal-fhiwxbrq.tank_controller.tooltip2").method_27692(class_124.field_1063));
    }
}
