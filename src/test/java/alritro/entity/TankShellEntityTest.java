/*
 * Fires a tank shell from above the ground and checks its flight and the explosion it makes on
 * landing, both with the default game rules and with the rule that the second test turns off.
 */
package alritro.entity;

import static alritro.TestWorlds.join;
import static alritro.TestWorlds.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class TankShellEntityTest {
    private static TankShellEntity fly(class_3222 player) {
        class_3218 world = world(player);
        TankShellEntity shell = new TankShellEntity(world, player, 0.5, 70, 0.5);
        shell.method_7485(0, 0, 1, 2.0f, 0.1f);
        world.method_8649(shell);
        world.tick();
        // After one tick the vertical speed is -0.03, so the shell loses 0.03 per tick to its own
        // gravity. The loop then ticks until the first explosion or 100 ticks, whichever comes
        // first.
        assertEquals(-0.03, shell.method_18798().field_1351, 1e-9);
        for (int i = 0; i < 100 && world.getExplosions().isEmpty(); i++) {
            world.tick();
        }
        return shell;
    }

    @Test
    void shellFallsByItsGravityAndExplodesWhereItLands() throws Exception {
        class_3222 player = join();
        TankShellEntity shell = fly(player);
        class_1937.Explosion explosion = world(player).getExplosions().get(0);
        assertEquals(shell, explosion.source());
        // The explosion happens at ground height y 64, with power 3 and no fire, and the shell is
        // removed.
        assertEquals(64.0, explosion.pos().field_1351);
        assertEquals(3.0f, explosion.power());
        assertFalse(explosion.createFire());
        assertEquals(class_1937.class_7867.field_40891, explosion.sourceType());
        assertTrue(shell.method_31481());
    }

    @Test
    void shellBreaksNoBlocksWithoutMobGriefing() throws Exception {
        class_3222 player = join();
        world(player).method_64395().setBoolean(class_1928.field_19388, false);
        fly(player);
        // With that rule off, the explosion reports a different source type.
        assertEquals(class_1937.class_7867.field_40888, world(player).getExplosions().get(0).sourceType());
    }
}
