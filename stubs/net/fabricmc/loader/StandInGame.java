// Stand-in for Fabric Loader and the game: loads the mod as Fabric does and plays a short session on a flat world.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class StandInGame {
    /** Left Ctrl in the key codes the game uses. */
    private static final int LEFT_CONTROL = 341;
    private static final int GROUND_Y = 64;

    private static JsonObject modJson;

    private StandInGame() {
    }

    /**
     * Reads fabric.mod.json, creates the main and client entrypoints it names and calls them; only
     * the first call does so.
     */
    public static synchronized String loadMod() throws IOException, ReflectiveOperationException {
        if (modJson == null) {
            try (Reader reader = new InputStreamReader(StandInGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
                modJson = JsonParser.parseReader(reader).getAsJsonObject();
            }
            JsonObject entrypoints = modJson.getAsJsonObject("entrypoints");
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(name)).onInitialize();
            }
            // Client entrypoints always run here; Fabric Loader runs them only on a physical
            // client.
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
        }
        return modJson.get("id").getAsString();
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Only a plain class name is handled here, unlike Fabric Loader, which also takes
        // entrypoint objects with an adapter and Class::member references.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** A server world with one player on its ground, joined by a client. */
    public static class_3222 joinWorld() {
        class_3218 world = new class_3218(new MinecraftServer() {
        }, GROUND_Y);
        class_3222 player = new class_3222(world);
        player.method_5814(0.5, GROUND_Y, 0.5);
        world.method_8649(player);
        class_310 client = new class_310();
        client.field_1724 = new class_746(new class_1937(true, GROUND_Y) {
        });
        client.connection = player;
        return player;
    }

    public static void main(String[] args) throws Exception {
        String modId = loadMod();
        class_3222 player = joinWorld();
        class_3218 world = (class_3218) player.method_37908();
        class_310 client = class_310.getInstance();
        class_1792 spawner = class_7923.field_41178.get(class_2960.method_60655(modId, "alritro"));
        class_1792 controller = class_7923.field_41178.get(class_2960.method_60655(modId, "tank_controller"));
        class_1299<?> tankType = class_7923.field_41177.get(class_2960.method_60655(modId, "tank"));

        player.method_36456(30);
        player.setPitch(60);
        player.setStackInHand(class_1268.field_5808, new class_1799(spawner, 16));
        System.out.println("use " + spawner + " at the ground: " + spawner.method_7836(world, player, class_1268.field_5808)
                + ", stack left: " + player.method_5998(class_1268.field_5808));
        class_1297 tank = world.getEntities().stream().filter(e -> e.getType() == tankType).findFirst().orElseThrow();
        System.out.println("tank at " + position(tank) + " facing yaw " + tank.method_36454());

        world.tick();
        System.out.println("after one tick: " + parts(world, tank).size() + " armor-stand parts");

        System.out.println("use the tank: " + tank.method_5688(player, class_1268.field_5808) + ", riding: " + (player.method_5854() == tank));

        player.field_6250 = 1.0f;
        for (int i = 0; i < 20; i++) {
            world.tick();
        }
        player.field_6250 = 0;
        System.out.println("20 ticks forward: tank at " + position(tank) + ", speed " + speed(tank) + " blocks a tick");

        player.method_36456(75);
        player.setPitch(-45);
        world.tick();
        class_1531 muzzle = parts(world, tank).stream().filter(p -> p.method_5752().contains("turret_rotation"))
                .reduce((a, b) -> b).orElseThrow();
        System.out.println("view turned to yaw 75, pitch -45: turret parts face yaw " + muzzle.method_36454()
                + ", muzzle part at " + position(muzzle) + ", hull pitch " + tank.method_36455());

        player.setStackInHand(class_1268.field_5808, new class_1799(controller));
        System.out.println("use " + controller + ": " + controller.method_7836(world, player, class_1268.field_5808)
                + ", again: " + controller.method_7836(world, player, class_1268.field_5808));
        printProjectiles(world);

        for (class_304 key : KeyBindingHelper.getKeyBindings()) {
            if (key.getCode() == LEFT_CONTROL) {
                key.press();
            }
        }
        client.tick();
        world.tick();
        System.out.println("Left Ctrl pressed:");
        printProjectiles(world);

        int ticks = 1;
        while (world.getExplosions().isEmpty() && ticks < 200) {
            client.tick();
            world.tick();
            ticks++;
        }
        System.out.println("after " + ticks + " more ticks:");
        printProjectiles(world);
        for (class_1937.Explosion explosion : world.getExplosions()) {
            System.out.println("explosion at " + explosion.pos() + ", power " + explosion.power() + ", fire " + explosion.createFire() + ", " + explosion.sourceType());
        }
        for (class_1937.Sound sound : world.getSounds()) {
            System.out.println("sound " + sound.sound().getId() + " at " + sound.pos() + ", volume " + sound.volume());
        }
    }

    private static List<class_1531> parts(class_3218 world, class_1297 tank) {
        return world.getEntities().stream().filter(e -> e instanceof class_1531 && e.method_5752().contains("tank_part_" + tank.method_5667()))
                .map(e -> (class_1531) e).toList();
    }

    private static void printProjectiles(class_3218 world) {
        for (class_1297 entity : world.getEntities()) {
            if (entity instanceof class_1676 projectile) {
                System.out.println("  " + projectile.getClass().getSimpleName() + " at " + position(projectile) + ", velocity " + projectile.method_18798());
            }
        }
    }

    private static String position(class_1297 entity) {
        return String.format("(%.3f, %.3f, %.3f)", entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    private static String speed(class_1297 entity) {
        return String.format("%.3f", Math.hypot(entity.method_18798().field_1352, entity.method_18798().field_1350));
    }
}
