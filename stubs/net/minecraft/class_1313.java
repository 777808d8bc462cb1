// Stand-in for Minecraft 1.21.5: MovementType.
package net.minecraft;

public enum class_1313 {
    field_6308
}
