/*
 * Exercises the two items through their use method with a stack of 16 in the main hand. The
 * spawner places a tank where the player looks and spends one item outside creative. The
 * controller fires a shell from a tank the player rides, then enforces a cooldown. Tooltips are
 * checked as their translation keys.
 */
package alritro.item;

import static alritro.TestWorlds.join;
import static alritro.TestWorlds.mountedTank;
import static alritro.TestWorlds.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alritro.ArmorStandTankArsenal;
import alritro.entity.TankEntity;
import alritro.entity.TankShellEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;

class TankItemsTest {
    /**
     * Returns the use result as its string name, so tests can compare PASS, SUCCESS and FAIL
     * directly.
     */
    private static String use(class_1792 item, class_3222 player) {
        player.setStackInHand(class_1268.field_5808, new class_1799(item, 16));
        return item.method_7836(player.method_37908(), player, class_1268.field_5808).toString();
    }

    private static List<String> tooltip(class_1792 item) {
        List<class_2561> lines = new ArrayList<>();
        item.method_67187(new class_1799(item), null, null, lines::add, null);
        return lines.stream().map(line -> ((class_5250) line).getKey()).toList();
    }

    @Test
    void spawnerPlacesACentredTankFacingThePlayerAndUsesOneItem() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        player.method_36456(-90);
        player.setPitch(45);
        assertEquals("SUCCESS", use(ArmorStandTankArsenal.TANK_SPAWNER_ITEM, player));
        // Entity 0 is the player, so entity 1 is the spawned tank. It sits at block-centred x and
        // z on the ground at y 64 and takes the player's yaw of -90.
        TankEntity tank = (TankEntity) world.getEntities().get(1);
        assertEquals(2.5, tank.method_23317());
        assertEquals(64.0, tank.method_23318());
        assertEquals(0.5, tank.method_23321());
        assertEquals(-90.0f, tank.method_36454());
        assertEquals(15, player.method_5998(class_1268.field_5808).getCount());
        assertEquals(List.of("item.armor-stand-tank-arsenal-fhiwxbrq.tank_spawner.tooltip",
                "item.armor-stand-tank-arsenal-fhiwxbrq.tank_spawner.tooltip2"), tooltip(ArmorStandTankArsenal.TANK_SPAWNER_ITEM));
    }

    @Test
    void spawnerPassesAtTheSkyAndKeepsTheStackInCreative() throws Exception {
        class_3222 player = join();
        player.setPitch(-30);
        // Looking 30 degrees up gives PASS and spawns nothing. Looking straight down in creative
        // succeeds without using up the stack.
        assertEquals("PASS", use(ArmorStandTankArsenal.TANK_SPAWNER_ITEM, player));
        assertEquals(1, world(player).getEntities().size());

        player.setPitch(90);
        player.setCreative(true);
        assertEquals("SUCCESS", use(ArmorStandTankArsenal.TANK_SPAWNER_ITEM, player));
        assertEquals(16, player.method_5998(class_1268.field_5808).getCount());
    }

    @Test
    void controllerFiresAShellFromTheBarrelTipOncePerFifteenTicks() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        TankEntity tank = mountedTank(player);
        // The tick before using the controller lets the tank update with its rider seated.
        world.tick();
        assertEquals("SUCCESS", use(ArmorStandTankArsenal.TANK_CONTROLLER_ITEM, player));
        TankShellEntity shell = (TankShellEntity) world.getEntities().get(world.getEntities().size() - 1);
        // At yaw 0 the shell starts 2.352 ahead in z and 1.344 up, the same tip offsets the fire
        // key gives at yaw 90, and it flies along z at speed 2.
        assertEquals(tank.method_23317(), shell.method_23317(), 1e-9);
        assertEquals(tank.method_23318() + 1.344, shell.method_23318(), 1e-9);
        assertEquals(tank.method_23321() + 2.352, shell.method_23321(), 1e-9);
        assertEquals(2.0, shell.method_18798().field_1350, 1e-9);
        assertEquals(player, shell.getOwner());
        assertTrue(world.getSounds().stream().anyMatch(s -> s.sound() == ArmorStandTankArsenal.TANK_SHELL_FIRE_SOUND));

        // Each of the next 14 ticks answers FAIL rather than PASS, and the 15th succeeds, so the
        // controller fires once per 15 ticks.
        for (int i = 0; i < 14; i++) {
            world.tick();
            assertEquals("FAIL", use(ArmorStandTankArsenal.TANK_CONTROLLER_ITEM, player));
        }
        world.tick();
        assertEquals("SUCCESS", use(ArmorStandTankArsenal.TANK_CONTROLLER_ITEM, player));
        assertEquals(List.of("item.armor-stand-tank-arsenal-fhiwxbrq.tank_controller.tooltip",
                "item.armor-stand-tank-arsenal-fhiwxbrq.tank_controller.tooltip2"), tooltip(ArmorStandTankArsenal.TANK_CONTROLLER_ITEM));
    }

    @Test
    void controllerPassesWhenNotRiding() throws Exception {
        class_3222 player = join();
        // When the player is not riding, the controller gives PASS and adds no entity besides the
        // player.
        assertEquals("PASS", use(ArmorStandTankArsenal.TANK_CONTROLLER_ITEM, player));
        assertInstanceOf(class_3222.class, world(player).getEntities().get(0));
        assertEquals(1, world(player).getEntities().size());
    }
}
