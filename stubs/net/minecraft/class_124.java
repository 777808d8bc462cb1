// Stand-in for Minecraft 1.21.5: Formatting.
package net.minecraft;

public enum class_124 {
    field_1080, field_1063
}
