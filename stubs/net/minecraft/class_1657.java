// Stand-in for Minecraft 1.21.5: PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    /**
     * A fixed eye height, unlike Minecraft, where a sneaking player's eyes sit lower.
     */
    public static final double EYE_HEIGHT = 1.62;

    private boolean sneaking;
    private boolean creative;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public boolean method_21823() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_68878() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }
}
