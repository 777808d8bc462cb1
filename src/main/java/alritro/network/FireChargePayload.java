package alritro.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The single boolean is the whole packet body, so both sides must share this codec; adding a field
 * changes the wire format.
 */
public record FireChargePayload(boolean fire) implements class_8710 {

    /** Identifier for this payload */
    public static final class_8710.class_9154<FireChargePayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("armor-stand-tank-arsenal-fhiwxbrq", "fire_charge")
    );

    /**
     * Defines how to read/write the boolean field `fire` to/from the packet buffer.
     */
    public static final class_9139<class_9129, FireChargePayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48547,  // writes/reads a single boolean
                    FireChargePayload::fire, // getter method
                    FireChargePayload::new   // constructor to create record from that boolean
            );

    /**
     * Required by the `CustomPayload` interface, so we can provide an ID for this packet.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returning the shared ID lets the receiver route this packet to the handler registered
        // under the same namespace and path.
        return ID;
    }
}
