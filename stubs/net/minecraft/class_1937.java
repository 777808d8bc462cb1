// Stand-in for Minecraft 1.21.5: World, flat: solid blocks below a ground height, air above.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 {
    public final boolean field_9236;

    private final int groundY;
    private final List<class_1297> entities = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();

    protected class_1937(boolean isClient, int groundY) {
        this.field_9236 = isClient;
        this.groundY = groundY;
    }

    /** The top of the ground: the y that an entity standing on it has. */
    public int getGroundY() {
        return groundY;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    /**
     * The entities of the class, not removed, whose position lies in the box and that pass the predicate.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(entityClass::isInstance).map(entityClass::cast)
                .filter(e -> !e.method_31481() && box.contains(e.method_23317(), e.method_23318(), e.method_23321()) && predicate.test(e)).toList();
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only recorded; played to no one.
        sounds.add(new Sound(sound, new class_243(x, y, z), volume, pitch));
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) {
        // Only recorded here; Minecraft's explosion also breaks blocks and damages entities.
        explosions.add(new Explosion(entity, new class_243(x, y, z), power, createFire, sourceType));
    }

    public List<Explosion> getExplosions() {
        return explosions;
    }

    public record Sound(class_3414 sound, class_243 pos, float volume, float pitch) {
    }

    public record Explosion(class_1297 source, class_243 pos, float power, boolean createFire, class_7867 sourceType) {
    }

    public enum class_7867 {
        field_40888, field_40891
    }
}
