/*
 * Sets up the client-only pieces: renderers for the two entity types, and a fire key whose presses
 * become fire payloads, checked once per client tick. The client only reports the keypress; the
 * server decides whether a shot happens.
 */
package alritro;

import alritro.network.FireChargePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_6344;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class ArmorStandTankArsenalClient implements ClientModInitializer {

	/**
	 * Assigned in onInitializeClient before the tick listener that reads it is registered.
	 */
	public static class_304 FIRE_CHARGE_KEY;

	@Override
	public void onInitializeClient() {
		// Tanks are drawn with the empty renderer, as their armor stand parts are the model, and
		// shells with the flying item renderer.
		EntityRendererRegistry.register(ArmorStandTankArsenal.TANK_ENTITY_TYPE, class_6344::new);
		EntityRendererRegistry.register(ArmorStandTankArsenal.TANK_SHELL_ENTITY_TYPE, class_953::new);

		FIRE_CHARGE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.armor-stand-tank-arsenal-fhiwxbrq.fire_charge",
				class_3675.class_307.field_1668,
				341, // left control
				"category.armor-stand-tank-arsenal-fhiwxbrq.tank_controls"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The player check skips ticks with no world loaded. Each call consumes one buffered
			// press, so a single press sends at most one payload per tick.
			if (client.field_1724 != null && FIRE_CHARGE_KEY.method_1436()) {
				ClientPlayNetworking.send(new FireChargePayload(true));
			}
		});

		ArmorStandTankArsenal.LOGGER.info("Armor Stand Tank Arsenal Client initialized.");
	}
}
