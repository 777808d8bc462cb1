// Stand-in for Minecraft 1.21.5: ThrownItemEntity (with ThrownEntity's flight).
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    private class_1799 item = class_1799.EMPTY;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, world);
        method_7432(owner);
        method_5814(owner.method_23317(), owner.method_23318() + class_1657.EYE_HEIGHT - 0.1, owner.method_23321());
        method_16940(stack);
    }

    public void method_16940(class_1799 stack) {
        this.item = stack;
    }

    protected abstract class_1792 method_16942();

    /**
     * Flies by its velocity and falls by its gravity; reaching the ground is a block hit.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        // No air drag and no entity hits here; Minecraft slows the velocity each tick and also
        // ends flight on an entity or any block face, not only the ground.
        class_243 v = method_18798();
        double ground = method_37908().getGroundY();
        double nextY = method_23318() + v.field_1351;
        if (nextY <= ground) {
            double t = v.field_1351 == 0 ? 0 : (ground - method_23318()) / v.field_1351;
            method_5814(method_23317() + v.field_1352 * t, ground, method_23321() + v.field_1350 * t);
            class_243 pos = new class_243(method_23317(), ground, method_23321());
            class_2338 block = new class_2338((int) Math.floor(pos.field_1352), (int) ground - 1, (int) Math.floor(pos.field_1350));
            method_7488(new class_3965(pos, block, false));
            return;
        }
        method_5814(method_23317() + v.field_1352, nextY, method_23321() + v.field_1350);
        method_18800(v.field_1352, v.field_1351 - method_7490(), v.field_1350);
    }
}
