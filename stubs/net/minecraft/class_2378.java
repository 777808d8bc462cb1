// Stand-in for Minecraft 1.21.5: Registry.
package net.minecraft;

public interface class_2378<T> {
    void add(class_2960 id, T value);

    T get(class_2960 id);

    static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key.getValue(), entry);
        return entry;
    }
}
