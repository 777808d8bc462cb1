package alritro;

import alritro.entity.TankEntity;

import net.fabricmc.loader.StandInGame;
import net.minecraft.class_1268;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Joins a fresh stand-in world, after the mod is loaded through its entrypoints once.
 */
public final class TestWorlds {
	private TestWorlds() {
	}

	public static class_3222 join() throws Exception {
		StandInGame.loadMod();
		return StandInGame.joinWorld();
	}

	public static class_3218 world(class_3222 player) {
		return (class_3218) player.method_37908();
	}

	/**
	 * A tank with no rider, after the first tick that spawns its parts.
	 */
	public static TankEntity builtTank(class_3218 world) {
		TankEntity tank = new TankEntity(ArmorStandTankArsenal.TANK_ENTITY_TYPE, world);
		// The parts spawn on the first tick after the tank is added, not when it is added.
		world.method_8649(tank);
		world.tick();
		return tank;
	}

	/**
	 * A tank facing yaw 0 a few blocks from the player, with the player seated on it.
	 */
	public static TankEntity mountedTank(class_3222 player) {
		TankEntity tank = new TankEntity(ArmorStandTankArsenal.TANK_ENTITY_TYPE, player.method_37908());
		tank.method_5814(0.5, player.method_23318(), 5.5);
		player.method_37908().method_8649(tank);
		// Seating goes through the tank's own interact, so it follows the same rules as a
		// right-click: no sneaking and a free seat.
		tank.method_5688(player, class_1268.field_5808);
		return tank;
	}
}
