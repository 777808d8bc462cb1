// Stand-in for Minecraft 1.21.5: SimpleRegistry, a map from id to value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    @Override
    public void add(class_2960 id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
    }

    @Override
    public T get(class_2960 id) {
        return entries.get(id);
    }
}
