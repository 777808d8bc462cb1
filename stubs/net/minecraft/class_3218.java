// Stand-in for Minecraft 1.21.5: ServerWorld, ticked by its server.
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_1928 gameRules = new class_1928();

    public class_3218(MinecraftServer server, int groundY) {
        super(false, groundY);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    /**
     * Runs the server's queued tasks, then ticks every entity that is not removed; entities
     * spawned during the tick wait for the next one.
     */
    public void tick() {
        server.runTasks();
        for (class_1297 entity : List.copyOf(getEntities())) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        getEntities().removeIf(class_1297::method_31481);
    }
}
