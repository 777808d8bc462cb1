// Stand-in for Minecraft 1.21.5: RegistryByteBuf, here a small byte buffer.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Holds only booleans, unlike Minecraft's Netty-backed buffer.
 */
public class class_9129 {
    private final Queue<Byte> bytes = new ArrayDeque<>();

    public void writeBoolean(boolean value) {
        bytes.add((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        Byte b = bytes.poll();
        if (b == null) {
            throw new IndexOutOfBoundsException("No bytes left to read");
        }
        return b != 0;
    }

}
