/*
 * A plain item subclass that passes its settings unchanged.
 */
package alritro.item;

import net.minecraft.class_1792;

public class ArmorStandTankArsenalItem extends class_1792 {
    public ArmorStandTankArsenalItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
