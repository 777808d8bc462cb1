// Stand-in for Fabric API: the codecs of the payload types, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    /** The codec registered for the id, or null. */
    class_9139<? super B, ? extends class_8710> get(class_2960 id);

    static PayloadTypeRegistry<class_9129> playC2S() {
        return Registry.PLAY_C2S;
    }

    final class Registry<B> implements PayloadTypeRegistry<B> {
        private static final Registry<class_9129> PLAY_C2S = new Registry<>();

        private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

        @Override
        public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
            if (codecs.putIfAbsent(id.id(), codec) != null) {
                throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
            }
            return new class_8710.class_9155<>(id, codec);
        }

        @Override
        public class_9139<? super B, ? extends class_8710> get(class_2960 id) {
            return codecs.get(id);
        }
    }
}
