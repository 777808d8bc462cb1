// Stand-in for Minecraft 1.21.5: ItemGroup and its Entries.
package net.minecraft;

public class class_1761 {
    public interface class_7704 {
        void addStack(class_1799 stack);

        default void method_45421(class_1935 item) {
            addStack(new class_1799(item));
        }
    }
}
