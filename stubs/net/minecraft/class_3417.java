// Stand-in for Minecraft 1.21.5: SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15013 = class_3414.method_47908(class_2960.method_60655("minecraft", "item.firecharge.use"));
}
