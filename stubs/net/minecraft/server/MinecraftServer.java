// Stand-in for Minecraft 1.21.5: MinecraftServer, here a queue of tasks run at the server's tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /**
     * Always queues; the real server runs on-thread calls at once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }
}
