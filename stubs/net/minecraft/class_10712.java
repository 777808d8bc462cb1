// Stand-in for Minecraft 1.21.5: TooltipDisplayComponent.
package net.minecraft;

/**
 * Holds nothing here; Minecraft's keeps a hide flag and the hidden components.
 */
public record class_10712() {
}
