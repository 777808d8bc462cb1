/*
 * Checks the tank in a live test world. Its first tick spawns a tagged set of armor-stand parts,
 * and that set survives a reload from saved data, follows the hull and turret, and is removed with
 * the tank. The tests also cover mounting, driving, turret sound pacing and damage from the
 * driver. Part positions are compared against offsets scaled by S. The shared tank sound is told
 * apart by volume: 0.3 for turret turning and 0.5 for the engine.
 */
package alritro.entity;

import static alritro.TestWorlds.builtTank;
import static alritro.TestWorlds.join;
import static alritro.TestWorlds.mountedTank;
import static alritro.TestWorlds.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alritro.ArmorStandTankArsenal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class TankEntityTest {
    /**
     * Scale applied to every part offset in these expectations: 0.56 times 3 is 1.68, so an offset
     * of 2.4 lies 4.032 blocks out.
     */
    private static final double S = 0.56 * 3.0;

    private static List<class_1531> parts(class_3218 world) {
        return world.getEntities().stream().filter(e -> e instanceof class_1531).map(e -> (class_1531) e).toList();
    }

    /** The muzzle is the one turret part wearing an iron trapdoor, at offset (0, 0.85, 2.4) x 1.68. */
    private static class_1531 muzzle(class_3218 world) {
        return parts(world).stream().filter(p -> p.method_5752().contains("turret_rotation")
                && p.getEquippedStack(class_1304.field_6169).getItem() == class_1802.field_8241).findFirst().orElseThrow();
    }

    private static long sounds(class_3218 world, float volume) {
        return world.getSounds().stream().filter(s -> s.sound() == ArmorStandTankArsenal.TANK_SFX_PACK_SOUND && s.volume() == volume).count();
    }

    @Test
    void firstTickSpawnsTaggedPartsOnce() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        TankEntity tank = builtTank(world);
        List<class_1531> parts = parts(world);
        // Each of the 245 parts must carry the tank's own UUID tag, exactly one offset tag and
        // exactly one of the two rotation tags, with the inequality acting as exclusive or. Small
        // stands are exactly the markers, and only two stands are full-size.
        assertEquals(245, parts.size());
        for (class_1531 part : parts) {
            assertTrue(part.method_5752().contains("tank_part_" + tank.getTankUuid()));
            assertEquals(1, part.method_5752().stream().filter(t -> t.startsWith("offset_")).count());
            assertTrue(part.method_5752().contains("hull_rotation") != part.method_5752().contains("turret_rotation"));
            assertFalse(part.getEquippedStack(class_1304.field_6169).isEmpty());
            assertEquals(part.isSmall(), part.isMarker());
            assertTrue(tank.isPartOf(part));
        }
        assertEquals(2, parts.stream().filter(p -> !p.isSmall()).count());
        // isPartOf must reject a stand that lacks the tags.
        assertFalse(tank.isPartOf(new class_1531(world, 0, 64, 0)));

        // A second tick must not spawn another set.
        world.tick();
        assertEquals(245, parts(world).size());
    }

    @Test
    void reloadedTankKeepsItsOnePartSetAndRemovalTakesItsParts() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        TankEntity tank = builtTank(world);
        // The chunk unloads the tank without removing it, and loads it back from its NBT.
        world.getEntities().remove(tank);
        TankEntity reloaded = new TankEntity(ArmorStandTankArsenal.TANK_ENTITY_TYPE, world);
        // The new tank reads the old tank's saved data and so gets the same tank UUID. Still
        // having 245 parts after its tick shows it adopted the existing set instead of spawning a
        // second one.
        reloaded.method_5651(tank.method_5647(new class_2487()));
        world.method_8649(reloaded);
        world.tick();
        List<class_1531> parts = parts(world);
        assertEquals(245, parts.size());

        // The first part sits at the tank's x, so after a 10-block move it must match the new x
        // exactly. Removing the tank must then remove every adopted part.
        reloaded.method_5814(reloaded.method_23317() + 10, reloaded.method_23318(), reloaded.method_23321());
        world.tick();
        assertEquals(reloaded.method_23317(), parts.get(0).method_23317(), 1e-9);
        reloaded.method_31472();
        assertTrue(parts.stream().allMatch(class_1297::method_31481));
    }

    @Test
    void partsFollowHullYawTurretYawAndClampedBarrelPitch() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        TankEntity tank = mountedTank(player);
        // Hull yaw 90 and rider yaw 180 differ, so hull and turret parts can be checked
        // separately. The rider's pitch of -60 goes beyond the barrel's upward limit.
        tank.method_36456(90);
        player.method_36456(180);
        player.setPitch(-60);
        world.tick();
        class_1531 hullPart = parts(world).get(1);
        assertEquals(tank.method_23321() + 0.3 * S, hullPart.method_23321(), 1e-9);
        assertEquals(90.0f, hullPart.method_36454());
        class_1531 muzzle = muzzle(world);
        assertEquals(180.0f, muzzle.method_36454());
        assertEquals(tank.method_23321() - 2.4 * S, muzzle.method_23321(), 1e-9);
        // The barrel's rise is clamped to 30 degrees: 0.85 × 1.68 + sin 30° × 4.032 = 1.428 +
        // 2.016 = 3.444 blocks above the tank.
        assertEquals(tank.method_23318() + 0.85 * S + Math.sin(Math.toRadians(30)) * 2.4 * S, muzzle.method_23318(), 1e-9);

        player.setPitch(60);
        world.tick();
        // Looking down 60 degrees is clamped to a 20-degree drop for the barrel, while the tank's
        // own pitch reads 30.
        assertEquals(tank.method_23318() + 0.85 * S - Math.sin(Math.toRadians(20)) * 2.4 * S, muzzle.method_23318(), 1e-9);
        assertEquals(30.0f, tank.method_36455());
    }

    @Test
    void turretSoundPlaysAtMostEveryTenTurningTicks() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        mountedTank(player);
        // Turning 5 degrees on each of 25 ticks gives three turret sounds, which fits at most one
        // sound per ten turning ticks. The still tick that follows adds none.
        for (int i = 1; i <= 25; i++) {
            player.method_36456(5 * i);
            world.tick();
        }
        assertEquals(3, sounds(world, 0.3f));
        world.tick();
        assertEquals(3, sounds(world, 0.3f));
    }

    @Test
    void mountingSeatsTheServerPlayerUnlessSneakingOrTaken() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        TankEntity tank = new TankEntity(ArmorStandTankArsenal.TANK_ENTITY_TYPE, world);
        world.method_8649(tank);
        player.setSneaking(true);
        // A sneaking player gets PASS and stays unmounted, and a second player gets PASS once the
        // seat is taken.
        assertEquals("PASS", tank.method_5688(player, class_1268.field_5808).toString());
        assertNull(player.method_5854());
        player.setSneaking(false);
        assertEquals("SUCCESS", tank.method_5688(player, class_1268.field_5808).toString());
        assertSame(tank, player.method_5854());

        class_3222 other = new class_3222(world);
        assertEquals("PASS", tank.method_5688(other, class_1268.field_5808).toString());
        assertNull(other.method_5854());
    }

    @Test
    void drivingAcceleratesToTheCapsCoastsToZeroAndSteersWithStrafe() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        TankEntity tank = mountedTank(player);
        List<Integer> engineTicks = new ArrayList<>();
        // With full forward input on the rider, the engine sound plays at ticks 2, 42 and 82
        // (every 40 ticks), and the z speed stops at the 0.15 cap.
        player.field_6250 = 1;
        for (int i = 1; i <= 90; i++) {
            long before = sounds(world, 0.5f);
            world.tick();
            if (sounds(world, 0.5f) > before) {
                engineTicks.add(i);
            }
        }
        assertEquals(List.of(2, 42, 82), engineTicks);
        assertEquals(0.15, tank.method_18798().field_1350, 1e-6);

        player.field_6250 = 0;
        // With no input the speed falls to exactly zero within 31 ticks. Reverse then reaches
        // -0.075, half the forward cap, and one tick of strafe input turns the hull to yaw -2.
        for (int i = 0; i < 31; i++) {
            world.tick();
        }
        assertEquals(0.0, tank.method_18798().field_1350);

        player.field_6250 = -1;
        for (int i = 0; i < 20; i++) {
            world.tick();
        }
        assertEquals(-0.075, tank.method_18798().field_1350, 1e-6);

        player.field_6212 = 1;
        world.tick();
        assertEquals(-2.0f, tank.method_36454());
    }

    @Test
    void withoutRiderTheSpeedResetsAndPlainTravelApplies() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        TankEntity tank = mountedTank(player);
        player.field_6250 = 1;
        for (int i = 0; i < 20; i++) {
            world.tick();
        }
        player.stopRiding();
        world.tick();
        // Once the rider is off, ordinary travel takes over and the z speed drops below 0.09 (0.15
        // times 0.6) within one tick.
        assertTrue(tank.method_18798().field_1350 < 0.15 * 0.6);

        tank.method_5688(player, class_1268.field_5808);
        world.tick();
        // Remounting starts from a stored speed of zero, so one tick gives only 0.01.
        assertEquals(0.01, tank.method_18798().field_1350, 1e-6);
    }

    @Test
    void theDriverCannotHurtTheTankOthersCan() throws Exception {
        class_3222 player = join();
        class_3218 world = world(player);
        TankEntity tank = mountedTank(player);
        // Damage whose attacker is the rider is refused and leaves health at 100. Another player
        // and a null attacker each deal 30, leaving 40.
        assertFalse(tank.method_64397(world, new class_1282(player), 30));
        assertEquals(100.0f, tank.getHealth());
        assertTrue(tank.method_64397(world, new class_1282(new class_3222(world)), 30));
        assertTrue(tank.method_64397(world, new class_1282(null), 30));
        assertEquals(40.0f, tank.getHealth());
    }
}
