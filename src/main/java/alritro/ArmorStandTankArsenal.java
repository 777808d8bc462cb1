/*
 * Registers the mod's common-side content. Two sound events and two entity types are created as
 * static fields when the class loads. onInitialize then registers the spawner and controller
 * items, the tank's default attributes, a client-to-server fire payload with its handler, and
 * creative-tab entries. TANK_SPAWNER_ITEM and TANK_CONTROLLER_ITEM are assigned only inside
 * onInitialize, so they stay null until it runs. The payload handler is where a client's keypress
 * reaches a tank: it checks that the sender rides a tank able to fire before calling it.
 */
package alritro;

import alritro.entity.TankEntity;
import alritro.entity.TankShellEntity;
import alritro.item.TankControllerItem;
import alritro.item.TankSpawnerItem;
import alritro.network.FireChargePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4048;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArmorStandTankArsenal implements ModInitializer {
	public static final String MOD_ID = "armor-stand-tank-arsenal-fhiwxbrq";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * One identifier serves as both the registry name and the sound event's id, so the two always
	 * match.
	 */
	public static final class_2960 TANK_SHELL_FIRE_ID = class_2960.method_60655(MOD_ID, "tank_shell_fire");
	public static final class_3414 TANK_SHELL_FIRE_SOUND = class_2378.method_10230(
			class_7923.field_41172,
			TANK_SHELL_FIRE_ID,
			class_3414.method_47908(TANK_SHELL_FIRE_ID)
	);

	public static final class_2960 TANK_SFX_PACK_ID = class_2960.method_60655(MOD_ID, "tank_sfx_pack");

	public static final class_3414 TANK_SFX_PACK_SOUND = class_2378.method_10230(
			class_7923.field_41172,
			TANK_SFX_PACK_ID,
			class_3414.method_47908(TANK_SFX_PACK_ID)
	);

	/**
	 * The spawner item's registry path is "alritro", and its settings reuse this key, so the key
	 * and the registration stay in step.
	 */
	public static final class_5321<class_1792> TANK_SPAWNER_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "alritro"));
	public static class_1792 TANK_SPAWNER_ITEM;

	public static final class_5321<class_1792> TANK_CONTROLLER_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "tank_controller"));
	public static class_1792 TANK_CONTROLLER_ITEM;

	public static final class_5321<class_1299<?>> TANK_ENTITY_TYPE_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "tank"));

	/**
	 * Built as a living type so it can carry the attributes registered in onInitialize. Its hitbox
	 * is 6 wide by 4.5 tall, and it is tracked for clients within 64 blocks and updated every 3
	 * ticks.
	 */
	public static final class_1299<TankEntity> TANK_ENTITY_TYPE = class_2378.method_39197(
			class_7923.field_41177,
			TANK_ENTITY_TYPE_KEY,
			FabricEntityTypeBuilder.<TankEntity>createLiving()
					.spawnGroup(class_1311.field_17715)
					.entityFactory(TankEntity::new)
					.dimensions(class_4048.method_18385(6.0f, 4.5f))
					.trackRangeBlocks(64)
					.trackedUpdateRate(3)
					.build(TANK_ENTITY_TYPE_KEY)
	);

	public static final class_5321<class_1299<?>> TANK_SHELL_ENTITY_TYPE_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "tank_shell"));

	/**
	 * The shell uses a 0.25-block box and syncs every 10 ticks, less often than the tank.
	 */
	public static final class_1299<TankShellEntity> TANK_SHELL_ENTITY_TYPE = class_2378.method_39197(
			class_7923.field_41177,
			TANK_SHELL_ENTITY_TYPE_KEY,
			FabricEntityTypeBuilder.<TankShellEntity>create(class_1311.field_17715, TankShellEntity::new)
					.dimensions(class_4048.method_18385(0.25f, 0.25f))
					.trackRangeBlocks(64)
					.trackedUpdateRate(10)
					.build(TANK_SHELL_ENTITY_TYPE_KEY)
	);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Armor Stand Tank Arsenal Mod!");

		// The same key goes into both the item settings and the registry call, so the item's id
		// matches its entry; the spawner stacks to 16.
		TANK_SPAWNER_ITEM = class_2378.method_39197(class_7923.field_41178, TANK_SPAWNER_KEY,
				new TankSpawnerItem(new class_1792.class_1793().method_63686(TANK_SPAWNER_KEY).method_7889(16)));

		// The controller is limited to one per stack.
		TANK_CONTROLLER_ITEM = class_2378.method_39197(class_7923.field_41178, TANK_CONTROLLER_KEY,
				new TankControllerItem(new class_1792.class_1793().method_63686(TANK_CONTROLLER_KEY).method_7889(1)));

		// Without these defaults the living tank type would have no attribute set to spawn with:
		// health 100, movement speed 0.2, knockback resistance 1.0.
		FabricDefaultAttributeRegistry.register(TANK_ENTITY_TYPE,
				TankEntity.method_26827()
						.method_26868(class_5134.field_23716, 100.0)
						.method_26868(class_5134.field_23719, 0.2)
						.method_26868(class_5134.field_23718, 1.0)
		);

		// The payload type is registered before its receiver, since a client can only send types
		// known here.
		PayloadTypeRegistry.playC2S().register(FireChargePayload.ID, FireChargePayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(FireChargePayload.ID, (payload, context) -> {
			// The mount check and the shot are queued on the server's executor rather than run
			// inside the receiver call.
			context.server().execute(() -> {
				// The handler ignores the payload's contents: any receipt triggers the check, and
				// nothing happens unless the sender is riding a tank whose canShootFireCharge
				// returns true.
				if (context.player().method_5854() instanceof TankEntity tank && tank.canShootFireCharge()) {
					tank.fireFireCharge(context.player());
				}
			});
		});

		// Both items go into the same vanilla creative tab. The listener reads the item fields,
		// which are set above in this method.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45421(TANK_SPAWNER_ITEM);
			entries.method_45421(TANK_CONTROLLER_ITEM);
		});
	}
}
