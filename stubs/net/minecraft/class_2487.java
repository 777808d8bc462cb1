// Stand-in for Minecraft 1.21.5: NbtCompound, a map from key to value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public Optional<Boolean> method_10577(String key) {
        // Only a Boolean value reads back here; Minecraft also reads a number tag as a boolean.
        return values.get(key) instanceof Boolean b ? Optional.of(b) : Optional.empty();
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
