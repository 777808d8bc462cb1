/*
 * Defines the tank's projectile: a thrown-item entity, shown as a fixed item, that explodes on the
 * server where it first collides. Vanilla per-entity and per-block hit effects are switched off,
 * so the explosion is its only effect. Whether that explosion affects blocks follows the world's
 * mob griefing rule.
 */
package alritro.entity;

import alritro.ArmorStandTankArsenal;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class TankShellEntity extends class_3857 {

    /** Constructor used by the entity type factory. */
    public TankShellEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    public TankShellEntity(class_1937 world, class_1309 owner) {
        super(ArmorStandTankArsenal.TANK_SHELL_ENTITY_TYPE, owner, world, new class_1799(class_1802.field_8814));
    }

    /**
     * Unlike the owner constructor, this one puts the shell at a given point and sets its owner
     * and item in separate calls.
     */
    public TankShellEntity(class_1937 world, class_1657 owner, double x, double y, double z) {
        super(ArmorStandTankArsenal.TANK_SHELL_ENTITY_TYPE, world);
        this.method_7432(owner);
        this.method_5814(x, y, z);
        this.method_16940(new class_1799(class_1802.field_8814));
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8814;
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // super routes into the hit hooks below, which do nothing. Explosion and removal run only
        // on the server; on the client the call ends after super.
        super.method_7488(hitResult);
        if (!this.method_37908().field_9236) {
            this.explode();
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // No-op: disable vanilla entity-hit damage so only the explosion applies.
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // No-op: disable vanilla block-hit handling; the explosion is triggered on collision.
    }

    private void explode() {
        class_1937 world = this.method_37908();
        if (world instanceof class_3218 serverWorld) {
            // The mob griefing rule is read on each hit, and a different interaction type is
            // chosen when it is off, so the blast's effect on blocks follows the rule.
            boolean mobGriefing = serverWorld.method_64395().method_8355(class_1928.field_19388);
            class_1937.class_7867 blockInteraction = mobGriefing
                    ? class_1937.class_7867.field_40891
                    : class_1937.class_7867.field_40888;
            // Power 3.0 with no fire, and the shell itself is passed as the source entity.
            world.method_8537(this, this.method_23317(), this.method_23318(), this.method_23321(), 3.0f,
                    false, blockInteraction);
        }
    }

    @Override
    protected double method_7490() {
        // A small downward pull each tick, so shots drop slowly over distance.
        return 0.03;
    }
}
