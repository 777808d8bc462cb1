/*
 * Checks the mod's wiring: the descriptor and mixin config must name real classes, the entrypoints
 * must fill registries, key bindings and a creative tab, and every translation key, model, texture
 * and sound file the code refers to must exist. Every test first calls join, which loads the mod
 * and joins a fresh world. The fire-key tests press the key, then run a client tick and a world
 * tick, so a sent payload has a server tick to act on. The mixin test rewrites the mixin class
 * with ASM so that its handler can be called the way the applied mixin would run it.
 */
package alritro;

import static alritro.TestWorlds.builtTank;
import static alritro.TestWorlds.join;
import static alritro.TestWorlds.mountedTank;
import static alritro.TestWorlds.world;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alritro.entity.TankEntity;
import alritro.mixin.ArmorStandEntityMixin;
import alritro.network.FireChargePayload;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1677;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_5617;
import net.minecraft.class_6344;
import net.minecraft.class_746;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_953;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class ArmorStandTankArsenalTest {
	private static final String MOD_ID = ArmorStandTankArsenal.MOD_ID;

	/**
	 * The null check makes a missing resource fail with its path as the message.
	 */
	private static JsonObject json(String path) throws Exception {
		InputStream in = ArmorStandTankArsenalTest.class.getResourceAsStream(path);
		assertNotNull(in, path);
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	/**
	 * Only the first entry of each entrypoint array and the mixin array is checked, and
	 * Class.forName also fails the test if a named class cannot be loaded.
	 */
	@Test
	void descriptorNamesTheModsEntrypointsAndMixinConfig() throws Exception {
		JsonObject mod = json("/fabric.mod.json");
		assertEquals(MOD_ID, mod.get("id").getAsString());
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("main").get(0).getAsString())));
		assertTrue(ClientModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("client").get(0).getAsString())));
		// Mixin config names are resolved from the classpath root. The config's package plus its
		// first mixin name must give the mixin's full class name.
		JsonObject mixins = json("/" + mod.getAsJsonArray("mixins").get(0).getAsString());
		assertEquals(ArmorStandEntityMixin.class.getName(), mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("mixins").get(0).getAsString());
	}

	@Test
	void mainStartRegistersSoundsEntitiesItemsAttributesPayloadAndTab() throws Exception {
		class_3222 player = join();
		// assertSame requires the registered object to be the very constant the mod exposes, not
		// just an equal one.
		assertSame(ArmorStandTankArsenal.TANK_SHELL_FIRE_SOUND, class_7923.field_41172.get(id("tank_shell_fire")));
		assertSame(ArmorStandTankArsenal.TANK_SFX_PACK_SOUND, class_7923.field_41172.get(id("tank_sfx_pack")));
		assertSame(ArmorStandTankArsenal.TANK_ENTITY_TYPE, class_7923.field_41177.get(id("tank")));
		assertSame(ArmorStandTankArsenal.TANK_SHELL_ENTITY_TYPE, class_7923.field_41177.get(id("tank_shell")));
		assertEquals(16, class_7923.field_41178.get(id("alritro")).getMaxCount());
		assertEquals(1, class_7923.field_41178.get(id("tank_controller")).getMaxCount());

		// A tank made through the registered type must carry the default attribute values 100, 0.2
		// and 1.0.
		TankEntity tank = ArmorStandTankArsenal.TANK_ENTITY_TYPE.create(player.method_37908());
		assertEquals(100.0, tank.getAttributeValue(class_5134.field_23716));
		assertEquals(0.2, tank.getAttributeValue(class_5134.field_23719));
		assertEquals(1.0, tank.getAttributeValue(class_5134.field_23718));
		assertNotNull(PayloadTypeRegistry.playC2S().get(FireChargePayload.ID.id()));

		// Fires one creative tab's entry event into a fresh collector. The list must be exactly
		// the spawner followed by the controller, so both order and the absence of extras matter.
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(entries);
		assertEquals(List.of(ArmorStandTankArsenal.TANK_SPAWNER_ITEM, ArmorStandTankArsenal.TANK_CONTROLLER_ITEM),
				entries.getStacks().stream().map(class_1799::getItem).toList());
	}

	@Test
	void clientStartRegistersRenderersKeyAndSendsOnlyWithAPlayer() throws Exception {
		class_3222 player = join();
		class_3218 world = world(player);
		assertInstanceOf(class_6344.class, EntityRendererRegistry.get(ArmorStandTankArsenal.TANK_ENTITY_TYPE).create(new class_5617.class_5618()));
		assertInstanceOf(class_953.class, EntityRendererRegistry.get(ArmorStandTankArsenal.TANK_SHELL_ENTITY_TYPE).create(new class_5617.class_5618()));
		assertTrue(KeyBindingHelper.getKeyBindings().contains(ArmorStandTankArsenalClient.FIRE_CHARGE_KEY));
		assertEquals(341, ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.getCode());
		assertEquals(class_3675.class_307.field_1668, ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.getType());
		assertEquals("category." + MOD_ID + ".tank_controls", ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.getCategory());

		mountedTank(player);
		class_310 client = class_310.getInstance();
		class_746 clientPlayer = client.field_1724;
		// With the client's player cleared, the press must send nothing, so no fireball appears.
		client.field_1724 = null;
		ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.press();
		client.tick();
		world.tick();
		assertEquals(0, fireballs(world).size());
		client.field_1724 = clientPlayer;
		// No new press is made here: the earlier press stayed pending while there was no player,
		// and it fires on this tick.
		client.tick();
		world.tick();
		assertEquals(1, fireballs(world).size());
	}

	private static List<class_1677> fireballs(class_3218 world) {
		return world.getEntities().stream().filter(e -> e instanceof class_1677).map(e -> (class_1677) e).toList();
	}

	@Test
	void fireChargeKeyFiresFromTheBarrelTipOncePerTwentyTicksWhileRiding() throws Exception {
		class_3222 player = join();
		class_3218 world = world(player);
		class_310 client = class_310.getInstance();
		ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.press();
		client.tick();
		world.tick();
		assertEquals(0, fireballs(world).size());

		TankEntity tank = mountedTank(player);
		// Turning to yaw 90 and running one world tick lets the tank aim that way before the shot.
		player.method_36456(90);
		world.tick();
		ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.press();
		client.tick();
		world.tick();
		class_1677 fireball = fireballs(world).get(0);
		// At yaw 90 the tip lies along negative x. The offsets 2.352 and 1.344 are 1.4 and 0.8
		// times the 1.68 part scale used in TankEntityTest, and the x velocity is -1.
		assertEquals(tank.method_23317() - 2.352, fireball.method_23317(), 1e-9);
		assertEquals(tank.method_23318() + 1.344, fireball.method_23318(), 1e-9);
		assertEquals(-1.0, fireball.method_18798().field_1352, 1e-9);
		assertSame(class_3417.field_15013, world.getSounds().get(world.getSounds().size() - 1).sound());

		// Nineteen more press-and-tick rounds fire nothing and the twentieth fires again, so the
		// key gives one shot per twenty ticks.
		for (int i = 0; i < 19; i++) {
			ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.press();
			client.tick();
			world.tick();
		}
		assertEquals(1, fireballs(world).size());
		ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.press();
		client.tick();
		world.tick();
		assertEquals(2, fireballs(world).size());
	}

	/**
	 * Right-clicks a stand as the game does with the mixin applied: the handler, made static with
	 * the stand as its first argument, runs at the head of the target and may cancel it.
	 */
	private static class_1269 rightClick(Method handler, class_1531 stand, class_1657 player) throws Exception {
		class_243 hitPos = new class_243(stand.method_23317(), stand.method_23318() + 1, stand.method_23321());
		// The callback is built cancellable, because Mixin refuses a cancel on a non-cancellable
		// callback, and it is named after the target method.
		CallbackInfoReturnable<class_1269> cir = new CallbackInfoReturnable<>("method_5664", true);
		// The receiver is null because the rewritten handler is static; the stand fills the slot
		// the mixin instance held.
		handler.invoke(null, stand, player, hitPos, class_1268.field_5808, cir);
		// A cancel returns the handler's value and skips the stand's own interaction; otherwise
		// the real method runs.
		return cir.isCancelled() ? cir.getReturnValue() : stand.method_5664(player, hitPos, class_1268.field_5808);
	}

	@Test
	void mixinTargetsArmorStandInteractAtAndCancelsItForTankPartsOnly() throws Exception {
		ClassReader reader = new ClassReader(ArmorStandEntityMixin.class.getName());
		ClassNode mixin = new ClassNode();
		reader.accept(mixin, 0);
		// The first class-retained annotation is read from the bytecode because reflection cannot
		// see it. Its values alternate names and values, so index 1 is its first value, which must
		// be a list holding only the armor stand class.
		AnnotationNode target = mixin.invisibleAnnotations.get(0);
		assertEquals(List.of(Type.getType(class_1531.class)), target.values.get(1));
		Method handlerMethod = Arrays.stream(ArmorStandEntityMixin.class.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(Inject.class)).findFirst().orElseThrow();
		String targetName = handlerMethod.getAnnotation(Inject.class).method()[0];
		Class<?>[] handlerParams = handlerMethod.getParameterTypes();
		assertSame(CallbackInfoReturnable.class, handlerParams[handlerParams.length - 1]);
		Method targetMethod = Arrays.stream(class_1531.class.getDeclaredMethods()).filter(m -> m.getName().equals(targetName)).findFirst().orElseThrow();
		assertSame(class_1269.class, targetMethod.getReturnType());
		// The handler's parameters, minus the trailing callback, must equal the target's
		// parameters, which lets rightClick pass the same arguments to both.
		assertArrayEquals(Arrays.copyOf(handlerParams, handlerParams.length - 1), targetMethod.getParameterTypes());

		// Adding ACC_STATIC and prepending an Object parameter keeps the old receiver in local
		// slot 0, so the body's variable indices still line up. Frames are skipped on reading and
		// recomputed on writing because the new descriptor changes them, and the generic signature
		// is dropped for the same reason.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
		reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
			@Override
			public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
				if (name.equals(handlerMethod.getName())) {
					return super.visitMethod(access | Opcodes.ACC_STATIC, name, "(Ljava/lang/Object;" + descriptor.substring(1), null, exceptions);
				}
				return super.visitMethod(access, name, descriptor, signature, exceptions);
			}
		}, ClassReader.SKIP_FRAMES);
		byte[] bytes = writer.toByteArray();
		// A child loader defines the rewritten bytes under the class name they carry, with the
		// test's loader as parent so that game and mod classes resolve.
		Class<?> applied = new ClassLoader(getClass().getClassLoader()) {
			Class<?> define() {
				return defineClass(null, bytes, 0, bytes.length);
			}
		}.define();
		List<Class<?>> params = new ArrayList<>(List.of(Object.class));
		params.addAll(List.of(handlerParams));
		Method handler = applied.getDeclaredMethod(handlerMethod.getName(), params.toArray(Class<?>[]::new));
		handler.setAccessible(true);

		class_3222 player = join();
		class_3218 world = world(player);
		builtTank(world);
		// Entity 0 is the player and entity 1 the tank, so entity 2 is a part spawned on the
		// tank's first tick.
		class_1531 part = (class_1531) world.getEntities().get(2);
		class_1799 partHead = part.getEquippedStack(class_1304.field_6169);
		// On a part the handler answers PASS, and the head item stays the very same stack, so
		// nothing was swapped off the stand.
		assertEquals("PASS", rightClick(handler, part, player).toString());
		assertSame(partHead, part.getEquippedStack(class_1304.field_6169));

		// A plain stand is not cancelled: the real interaction runs and moves the stand's head
		// item into the player's main hand.
		class_1531 stand = new class_1531(world, 3, 64, 3);
		stand.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8773));
		assertEquals("SUCCESS", rightClick(handler, stand, player).toString());
		assertSame(class_1802.field_8773, player.method_5998(class_1268.field_5808).getItem());
	}

	@Test
	void everyKeySoundAndItemModelTheCodeUsesHasItsResource() throws Exception {
		join();
		String assets = "/assets/" + MOD_ID + "/";
		JsonObject lang = json(assets + "lang/en_us.json");
		List<String> keys = new ArrayList<>(List.of(ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.getTranslationKey(),
				ArmorStandTankArsenalClient.FIRE_CHARGE_KEY.getCategory(), "entity." + MOD_ID + ".tank", "entity." + MOD_ID + ".tank_shell"));
		for (class_5321<class_1792> key : List.of(ArmorStandTankArsenal.TANK_SPAWNER_KEY, ArmorStandTankArsenal.TANK_CONTROLLER_KEY)) {
			class_1792 item = class_7923.field_41178.get(key.getValue());
			keys.add(item.getTranslationKey());
			List<class_2561> lines = new ArrayList<>();
			// Tooltip lines arrive through the consumer, and each must be translatable text, since
			// it is cast to read its key.
			item.method_67187(new class_1799(item), null, null, lines::add, null);
			lines.forEach(line -> keys.add(((class_5250) line).getKey()));
			// Follows the chain from item definition to model to layer0 texture. Each reference
			// drops its modid-and-colon prefix (MOD_ID's length plus one) to give a path under the
			// assets folder.
			String model = json(assets + "items/" + key.getValue().getPath() + ".json").getAsJsonObject("model").get("model").getAsString();
			String texture = json(assets + "models/" + model.substring(MOD_ID.length() + 1) + ".json").getAsJsonObject("textures").get("layer0").getAsString();
			assertNotNull(getClass().getResource(assets + "textures/" + texture.substring(MOD_ID.length() + 1) + ".png"), texture);
		}
		for (String key : keys) {
			assertTrue(lang.has(key), key);
		}
		JsonObject sounds = json(assets + "sounds.json");
		for (class_2960 sound : List.of(ArmorStandTankArsenal.TANK_SHELL_FIRE_ID, ArmorStandTankArsenal.TANK_SFX_PACK_ID)) {
			// Each sound is keyed in sounds.json by its identifier's path. Only its first file is
			// resolved, with the prefix stripped, and it must exist as an .ogg under sounds.
			String file = sounds.getAsJsonObject(sound.getPath()).getAsJsonArray("sounds").get(0).getAsString();
			assertNotNull(getClass().getResource(assets + "sounds/" + file.substring(MOD_ID.length() + 1) + ".ogg"), file);
		}
	}
}
