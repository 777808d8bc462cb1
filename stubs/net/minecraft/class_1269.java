// Stand-in for Minecraft 1.21.5: ActionResult.
package net.minecraft;

public interface class_1269 {
    class_9859 field_5811 = new class_9859();
    class_9860 field_5812 = new class_9860(true);
    class_9857 field_5814 = new class_9857();
    class_9860 field_21466 = new class_9860(false);

    record class_9859() implements class_1269 {
        @Override
        public String toString() {
            return "PASS";
        }
    }

    record class_9860(boolean swingOnClient) implements class_1269 {
        /**
         * The game's records print their fields in default record form, not these names.
         */
        @Override
        public String toString() {
            return swingOnClient ? "SUCCESS" : "CONSUME";
        }
    }

    record class_9857() implements class_1269 {
        @Override
        public String toString() {
            return "FAIL";
        }
    }
}
