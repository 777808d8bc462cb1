// Stand-in for Minecraft 1.21.5: Entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    protected final class_2945 field_6011;
    protected final class_5819 field_5974 = new Random()::nextFloat;

    private final class_1299<?> type;
    private final class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private final Set<String> commandTags = new HashSet<>();
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;
    private boolean invisible;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean silent;
    private class_4048 dimensions;
    private class_5529 removalReason;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.getDimensions();
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    protected void method_5710(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    /**
     * Moves by the given vector; the flat ground stops a fall at its top.
     */
    public void method_5784(class_1313 type, class_243 movement) {
        // Only the flat ground's top is checked, unlike the game's move, which collides with
        // blocks and entities.
        double newY = y + movement.field_1351;
        if (newY < world.getGroundY()) {
            newY = world.getGroundY();
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
        }
        method_5814(x + movement.field_1352, newY, z + movement.field_1350);
    }

    public boolean isOnGround() {
        // Worked out from the height on each call here, unlike the game, which keeps an on-ground
        // flag set while moving.
        return y <= world.getGroundY();
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * The box of the entity's dimensions, standing at its position.
     */
    public final class_238 method_5829() {
        return new class_238(x - dimensions.width() / 2, y, z - dimensions.width() / 2, x + dimensions.width() / 2, y + dimensions.height(), z + dimensions.width() / 2);
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        // No limit applies in this stub, unlike the game's addCommandTag, which refuses a tag once
        // an entity has 1024.
        return commandTags.add(tag);
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean hasNoGravity() {
        return noGravity;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    /**
     * Writes UUID, position, rotation and command tags, then the entity's own data.
     */
    public class_2487 method_5647(class_2487 nbt) {
        // Fewer keys are written than in the game's writeNbt, which also saves motion, flags such
        // as NoGravity, Silent and Invulnerable, and passengers.
        nbt.put("UUID", uuid);
        nbt.put("Pos", new double[] {x, y, z});
        nbt.put("Rotation", new float[] {yaw, pitch});
        nbt.put("Tags", List.copyOf(commandTags));
        method_5652(nbt);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    public void method_5651(class_2487 nbt) {
        if (nbt.get("UUID") instanceof UUID saved) {
            uuid = saved;
        }
        if (nbt.get("Pos") instanceof double[] pos) {
            method_5814(pos[0], pos[1], pos[2]);
        }
        if (nbt.get("Rotation") instanceof float[] rotation) {
            method_5710(rotation[0], rotation[1]);
        }
        if (nbt.get("Tags") instanceof List<?> tags) {
            commandTags.clear();
            commandTags.addAll((List<String>) tags);
        }
        method_5749(nbt);
    }

    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);

    /**
     * A rider sits where its vehicle's attachment point puts it.
     */
    public void method_5773() {
        if (vehicle != null) {
            class_243 seat = vehicle.method_52533(this, vehicle.dimensions, 1.0f);
            method_5814(vehicle.x + seat.field_1352, vehicle.y + seat.field_1351, vehicle.z + seat.field_1350);
        }
    }

    public void method_5650(class_5529 reason) {
        removalReason = reason;
        for (class_1297 passenger : List.copyOf(passengers)) {
            passenger.vehicle = null;
        }
        passengers.clear();
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    public boolean method_5804(class_1297 entity) {
        // An entity that already rides is refused here, unlike the game's startRiding, which first
        // dismounts it from its old vehicle.
        if (vehicle != null || entity == this) {
            return false;
        }
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public class_1309 method_5642() {
        return null;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        return class_1269.field_5811;
    }

    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scaleFactor) {
        return new class_243(0, dimensions.height(), 0);
    }

    public void method_18382() {
        dimensions = getDimensions(class_4050.field_18076);
    }

    public class_4048 getDimensions(class_4050 pose) {
        return type.getDimensions();
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

    protected double method_7490() {
        return 0.0;
    }

    public enum class_5529 {
        field_26998, field_26999
    }
}
