// Stand-in for Minecraft 1.21.5: Item, with its Settings and TooltipContext.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    /** The game's reach for using items on blocks. */
    private static final double REACH = 4.5;

    private final class_5321<class_1792> registryKey;
    private final int maxCount;

    public class_1792(class_1793 settings) {
        if (settings.registryKey == null) {
            throw new NullPointerException("Item id not set");
        }
        this.registryKey = settings.registryKey;
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getTranslationKey() {
        return "item." + registryKey.getValue().getNamespace() + "." + registryKey.getValue().getPath();
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    /**
     * Casts from the player's eyes along its look, up to the reach, against the world's flat ground.
     */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        // fluidHandling is ignored, the reach is fixed and only the flat ground can be hit;
        // Minecraft reads the player's interaction range and traces the blocks and fluids in the
        // way.
        double yaw = Math.toRadians(player.method_36454());
        double pitch = Math.toRadians(player.method_36455());
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);
        double eyeY = player.method_23318() + class_1657.EYE_HEIGHT;
        double distance = dy < 0 ? (world.getGroundY() - eyeY) / dy : Double.POSITIVE_INFINITY;
        boolean missed = distance > REACH;
        if (missed) {
            distance = REACH;
        }
        class_243 pos = new class_243(player.method_23317() + dx * distance, eyeY + dy * distance, player.method_23321() + dz * distance);
        int blockY = missed ? (int) Math.floor(pos.field_1351) : world.getGroundY() - 1;
        return new class_3965(pos, new class_2338((int) Math.floor(pos.field_1352), blockY, (int) Math.floor(pos.field_1350)), missed);
    }

    @Override
    public String toString() {
        return registryKey.getValue().toString();
    }

    public interface class_9635 {
    }

    public static class class_1793 {
        private class_5321<class_1792> registryKey;
        private int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
