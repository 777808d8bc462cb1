// Stand-in for Minecraft 1.21.5: GameRules, with its boolean rules.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<class_4310> field_19388 = new class_4313<>("mobGriefing");

    /**
     * Only mobGriefing, default true, exists here; Minecraft registers every game rule.
     */
    private final Map<class_4313<class_4310>, Boolean> booleans = new HashMap<>(Map.of(field_19388, true));

    public boolean method_8355(class_4313<class_4310> rule) {
        return booleans.get(rule);
    }

    public void setBoolean(class_4313<class_4310> rule, boolean value) {
        booleans.put(rule, value);
    }

    public static final class class_4313<T> {
        private final String name;

        class_4313(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class class_4310 {
    }
}
