/*
 * Injects at the start of the targeted entity's interaction method and, when any of the entity's
 * tags begins with "tank_part_", ends that method early with a fixed result.
 */
package alritro.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1531.class)
public abstract class ArmorStandEntityMixin {
	@Inject(method = "method_5664", at = @At("HEAD"), cancellable = true)
	private void cancelTankPartInteraction(class_1657 player, class_243 hitPos, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
		// Casting through Object lets the mixin reach the target instance's methods.
		class_1531 self = (class_1531) (Object) this;

		// Cancel right-click interaction if this is a tank part
		for (String tag : self.method_5752()) {
			if (tag.startsWith("tank_part_")) {
				// On this cancellable callback, setting a return value skips the original method
				// body.
				cir.setReturnValue(class_1269.field_5811);
				return;
			}
		}
	}
}
