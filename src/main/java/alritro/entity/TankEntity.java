/*
 * Builds a rideable tank out of many stand entities, each wearing one item in its head slot, and
 * keeps them arranged around the tank body as it drives and its turret turns. On the first update
 * where field_9236 is false, spawnParts lays out the model through addPart, which stores each
 * stand's offset and its hull or turret role in the stand's tags. Later updates parse those tags
 * in syncPartPositions and rotate each offset by the tank's yaw or by the tracked turret yaw. The
 * rider's look angles feed the tracked TURRET_YAW and TURRET_PITCH values, which the part layout,
 * fireShell and fireFireCharge all read, so aiming and firing share one barrel direction. Rider
 * input sets a signed currentSpeed in method_6091, and cooldown counters gate the two weapons.
 * Only a PartsSpawned flag is saved, so a reloaded tank finds its stands again by tag instead of
 * spawning new ones.
 */
package alritro.entity;

import alritro.ArmorStandTankArsenal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1677;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

/**
 * Rideable tank entity rendered using armor stands.
 * Armor stand parts spawn around the tank, each holding an item on its head, to build a blocky model.
 * The turret rotates with the rider's look direction, and the tank can fire shells and fire charges.
 */
public class TankEntity extends class_1309 {
    
    /**
     * Turret yaw in degrees, a tracked float copied from the rider's yaw in method_5773 and read
     * back by syncPartPositions and both fire methods; its starting value of 0 is set in
     * method_5693.
     */
    private static final class_2940<Float> TURRET_YAW = 
            class_2945.method_12791(TankEntity.class, class_2943.field_13320);
    /**
     * Turret pitch in degrees, limited in method_5773 to the range -30..20 before it is stored;
     * negative values aim the barrel upward in both the part layout and the firing math.
     */
    private static final class_2940<Float> TURRET_PITCH = 
            class_2945.method_12791(TankEntity.class, class_2943.field_13320);
    
    /**
     * Live handles to the spawned stands, filled by addPart, or after a reload from the stands
     * tagged with this tank. Only the PartsSpawned flag is written to NBT; this list is not.
     */
    private final List<class_1531> armorStandParts = new ArrayList<>();
    /**
     * UUIDs of the stands addPart spawns, appended in the same order as armorStandParts; it is
     * filled only by addPart, so after a reload it stays empty while armorStandParts is refilled
     * by tag.
     */
    private final List<UUID> partUuids = new ArrayList<>();
    
    /**
     * Top forward speed applied along the yaw direction on each update; reverse is capped at half
     * of it, -0.075.
     */
    private static final float MAX_SPEED = 0.15f;
    /**
     * Speed change per update while the rider pushes forward or back, with half of it (0.005) used
     * while coasting. From rest, 15 forward updates reach 0.15, and coasting from 0.15 back to 0
     * takes 30 updates.
     */
    private static final float ACCELERATION = 0.01f;
    
    // Three times the original 0.56 spacing = 1.68
    private static final double MODEL_SCALE = 3.0;
    /**
     * Base distance between neighbouring parts; every offset in spawnParts is a multiple of
     * PART_SPACING * MODEL_SCALE = 1.68.
     */
    private static final double PART_SPACING = 0.56;
    /**
     * 0.5 * 0.56 * 3 = 0.84. Turret parts whose Z offset exceeds this tilt with pitch: the barrel
     * from 0.6 * 1.68 = 1.008 outward and the front turret armor plate at the same depth do, while
     * the base plates at 0.4 * 1.68 = 0.672 do not.
     */
    private static final double BARREL_PITCH_START = 0.5 * PART_SPACING * MODEL_SCALE;
    
    /**
     * Signed speed along the tank's yaw: positive is forward and negative is reverse. method_6091
     * keeps it within -0.075..0.15 and resets it to 0 whenever no rider steers.
     */
    private float currentSpeed = 0.0f;
    /**
     * Falls by one on each method_5773 update while above zero; fireShell refuses to fire until it
     * reaches 0 and then resets it to 15, so a shell can leave at most once every 15 updates.
     */
    private int shootCooldown = 0;
    private static final int SHOOT_COOLDOWN_TICKS = 15;
    /**
     * Works the same way as shootCooldown but for fireFireCharge, which resets it to 20.
     */
    private int fireChargeCooldown = 0;
    private static final int FIRE_CHARGE_COOLDOWN_TICKS = 20;
    
    // Sound timers
    private int engineSoundTimer = 0;
    /**
     * Counts down only on updates where the turret yaw moved more than one degree. The sound
     * therefore plays on the first such update and then after ten more moving updates.
     */
    private int turretSoundTimer = 0;
    /**
     * Rider yaw seen on the previous update, compared against the new value to detect turret
     * motion.
     */
    private float lastTurretYaw = 0.0f;
    
    /**
     * Set once the stands exist, and restored from the PartsSpawned key on load. When it is true
     * and the part list is empty, method_5773 searches for tagged stands rather than spawning a
     * second set.
     */
    private boolean partsSpawned = false;
    
    public TankEntity(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
        this.method_18382();
    }
    
    /**
     * Registers both turret values with 0 as their start, so readers such as syncPartPositions get
     * a number before any rider has set them.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(TURRET_YAW, 0.0f);
        builder.method_56912(TURRET_PITCH, 0.0f);
    }
    
    /**
     * Runs the tank's per-update logic only where field_9236 is false: spawning or reclaiming
     * stands, copying the rider's view into the turret values, cooldown and sound countdowns, and
     * finally laying out the stands. syncPartPositions comes last, so the stands use this update's
     * turret angles and the state left after super.method_5773.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        
        class_1937 world = this.method_37908();
        if (!world.field_9236) {
            // Spawning happens once per tank: the flag flips right after the call and is also
            // restored from NBT, so a reload does not spawn again. The reclaim search below
            // repeats on every update for as long as it keeps finding nothing.
            if (!partsSpawned && world instanceof class_3218 serverWorld) {
                spawnParts(serverWorld);
                partsSpawned = true;
            } else if (armorStandParts.isEmpty()) {
                // A reloaded tank starts with an empty list, so it takes back its stands by their tag.
                // The muzzle sits 2.4 spacings out, inside a box 3 spacings beyond the tank's own.
                armorStandParts.addAll(world.method_8390(class_1531.class, this.method_5829().method_1014(3 * PART_SPACING * MODEL_SCALE), this::isPartOf));
            }
            
            // With no class_1309 passenger, the turret values keep their last setting.
            class_1309 rider = this.method_5642();
            if (rider != null) {
                float newTurretYaw = rider.method_36454();
                // Example: a rider pitch of -45 is stored as -30, and a pitch of 35 is stored as
                // 20.
                float newTurretPitch = Math.max(-30.0f, Math.min(20.0f, rider.method_36455()));
                
                // Turret rotation sound - plays periodically when turret moves
                if (Math.abs(newTurretYaw - lastTurretYaw) > 1.0f) {
                    // The timer only advances while the yaw changes by more than one degree
                    // between updates, so a still turret never plays this sound.
                    turretSoundTimer--;
                    if (turretSoundTimer <= 0) {
                        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                                ArmorStandTankArsenal.TANK_SFX_PACK_SOUND, class_3419.field_15248, 0.3f, 1.2f);
                        turretSoundTimer = 10; // Minimum between sounds
                    }
                }
                // Updated on every update that has a rider, even when no sound played, so the
                // check compares consecutive updates and not the time of the last sound.
                lastTurretYaw = newTurretYaw;
                
                // Writing through the tracked data means every reader of TURRET_YAW and
                // TURRET_PITCH sees the same aim.
                this.field_6011.method_12778(TURRET_YAW, newTurretYaw);
                this.field_6011.method_12778(TURRET_PITCH, newTurretPitch);
            }
            
            // Both cooldowns count down here and nowhere else, on the same side where field_9236
            // is false that the fire methods require.
            if (shootCooldown > 0) {
                shootCooldown--;
            }
            if (fireChargeCooldown > 0) {
                fireChargeCooldown--;
            }
            
            // Engine sound while moving
            if (this.method_5782() && Math.abs(currentSpeed) > 0.01f) {
                // Like the turret timer, this one only counts while method_5782 is true and the
                // speed exceeds 0.01 in either direction. It keeps its remaining count while the
                // tank is parked.
                engineSoundTimer--;
                if (engineSoundTimer <= 0) {
                    world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                            ArmorStandTankArsenal.TANK_SFX_PACK_SOUND, class_3419.field_15248, 0.5f, 0.8f);
                    engineSoundTimer = 40; // Engine sound every 2 seconds
                }
            }
            
            // Runs on every update, even without a rider, so the stands follow any change to the
            // tank's position or yaw.
            syncPartPositions();
        }
    }
    
    /**
     * Spawns the armor stand parts of the model - each armor stand holds a block/item on its head
     */
    private void spawnParts(class_3218 world) {
        // s = 1.68. Offsets are given in the tank's own frame before rotation: at yaw 0, +Z is the
        // direction the barrel points, and Y is added straight to the tank's height.
        double s = PART_SPACING * MODEL_SCALE; // Shortcut for readability
        
        // === MAIN BODY - base layer ===
        addPart(world, 0 * s, 0, 0 * s, false, class_1802.field_8773);
        // The body plates form a 5 by 5 grid at steps of 0.3 * s = 0.504, reaching ±1.008 on both
        // axes; only the centre plate above passes small=false, so it is the one stand without the
        // Marker and Small keys.
        addPart(world, 0.3 * s, 0, 0 * s, true, class_1802.field_8773);
        addPart(world, -0.3 * s, 0, 0 * s, true, class_1802.field_8773);
        addPart(world, 0.6 * s, 0, 0 * s, true, class_1802.field_8773);
        addPart(world, -0.6 * s, 0, 0 * s, true, class_1802.field_8773);
        addPart(world, 0, 0, 0.3 * s, true, class_1802.field_8773);
        addPart(world, 0, 0, -0.3 * s, true, class_1802.field_8773);
        addPart(world, 0, 0, 0.6 * s, true, class_1802.field_8773);
        addPart(world, 0, 0, -0.6 * s, true, class_1802.field_8773);
        addPart(world, 0.3 * s, 0, 0.3 * s, true, class_1802.field_8773);
        addPart(world, -0.3 * s, 0, 0.3 * s, true, class_1802.field_8773);
        addPart(world, 0.3 * s, 0, -0.3 * s, true, class_1802.field_8773);
        addPart(world, -0.3 * s, 0, -0.3 * s, true, class_1802.field_8773);
        addPart(world, 0.6 * s, 0, 0.3 * s, true, class_1802.field_8773);
        addPart(world, -0.6 * s, 0, 0.3 * s, true, class_1802.field_8773);
        addPart(world, 0.6 * s, 0, -0.3 * s, true, class_1802.field_8773);
        addPart(world, -0.6 * s, 0, -0.3 * s, true, class_1802.field_8773);
        addPart(world, 0.3 * s, 0, 0.6 * s, true, class_1802.field_8773);
        addPart(world, -0.3 * s, 0, 0.6 * s, true, class_1802.field_8773);
        addPart(world, 0.3 * s, 0, -0.6 * s, true, class_1802.field_8773);
        addPart(world, -0.3 * s, 0, -0.6 * s, true, class_1802.field_8773);
        addPart(world, 0.6 * s, 0, 0.6 * s, true, class_1802.field_8773);
        addPart(world, -0.6 * s, 0, 0.6 * s, true, class_1802.field_8773);
        addPart(world, 0.6 * s, 0, -0.6 * s, true, class_1802.field_8773);
        addPart(world, -0.6 * s, 0, -0.6 * s, true, class_1802.field_8773);
        
        // === SECONDARY BODY (second layer) ===
        addPart(world, 0.15 * s, -0.15 * s, 0, true, class_1802.field_20411);
        // This layer sits 0.252 below the body origin and uses a cross with diagonals in place of
        // a full grid.
        addPart(world, -0.15 * s, -0.15 * s, 0, true, class_1802.field_20411);
        addPart(world, 0.45 * s, -0.15 * s, 0, true, class_1802.field_20411);
        addPart(world, -0.45 * s, -0.15 * s, 0, true, class_1802.field_20411);
        addPart(world, 0, -0.15 * s, 0.15 * s, true, class_1802.field_20411);
        addPart(world, 0, -0.15 * s, -0.15 * s, true, class_1802.field_20411);
        addPart(world, 0, -0.15 * s, 0.45 * s, true, class_1802.field_20411);
        addPart(world, 0, -0.15 * s, -0.45 * s, true, class_1802.field_20411);
        addPart(world, 0.3 * s, -0.15 * s, 0.3 * s, true, class_1802.field_20411);
        addPart(world, -0.3 * s, -0.15 * s, 0.3 * s, true, class_1802.field_20411);
        addPart(world, 0.3 * s, -0.15 * s, -0.3 * s, true, class_1802.field_20411);
        addPart(world, -0.3 * s, -0.15 * s, -0.3 * s, true, class_1802.field_20411);
        
        // === TREADS (on sides) ===
        addPart(world, 1.0 * s, -0.20 * s, 0.9 * s, true, class_1802.field_8333);
        // Treads line both sides at x = ±1.68 and y = -0.336, running from z = 1.512 back to z =
        // -2.016.
        addPart(world, 1.0 * s, -0.20 * s, 0.6 * s, true, class_1802.field_8333);
        addPart(world, 1.0 * s, -0.20 * s, 0.3 * s, true, class_1802.field_8333);
        addPart(world, 1.0 * s, -0.20 * s, 0, true, class_1802.field_8333);
        addPart(world, 1.0 * s, -0.20 * s, -0.3 * s, true, class_1802.field_8333);
        addPart(world, 1.0 * s, -0.20 * s, -0.6 * s, true, class_1802.field_8333);
        addPart(world, 1.0 * s, -0.20 * s, -0.9 * s, true, class_1802.field_8333);
        addPart(world, 1.0 * s, -0.20 * s, -1.2 * s, true, class_1802.field_8333);
        addPart(world, -1.0 * s, -0.20 * s, 0.9 * s, true, class_1802.field_8333);
        addPart(world, -1.0 * s, -0.20 * s, 0.6 * s, true, class_1802.field_8333);
        addPart(world, -1.0 * s, -0.20 * s, 0.3 * s, true, class_1802.field_8333);
        addPart(world, -1.0 * s, -0.20 * s, 0, true, class_1802.field_8333);
        addPart(world, -1.0 * s, -0.20 * s, -0.3 * s, true, class_1802.field_8333);
        addPart(world, -1.0 * s, -0.20 * s, -0.6 * s, true, class_1802.field_8333);
        addPart(world, -1.0 * s, -0.20 * s, -0.9 * s, true, class_1802.field_8333);
        addPart(world, -1.0 * s, -0.20 * s, -1.2 * s, true, class_1802.field_8333);
        
        // === ROAD WHEELS ===
        addPart(world, 0.85 * s, -0.05 * s, 0.5 * s, true, class_1802.field_20395);
        // Road wheels sit at x = ±1.428, three per side at z = 0.84, 0 and -0.84.
        addPart(world, 0.85 * s, -0.05 * s, 0, true, class_1802.field_20395);
        addPart(world, 0.85 * s, -0.05 * s, -0.5 * s, true, class_1802.field_20395);
        addPart(world, -0.85 * s, -0.05 * s, 0.5 * s, true, class_1802.field_20395);
        addPart(world, -0.85 * s, -0.05 * s, 0, true, class_1802.field_20395);
        addPart(world, -0.85 * s, -0.05 * s, -0.5 * s, true, class_1802.field_20395);
        
        // === WHEEL HUBS ===
        addPart(world, 0, -0.1 * s, 1.2 * s, true, class_1802.field_20391);
        // These hubs sit at z = ±2.016, level with the far ends of the treads.
        addPart(world, 0.3 * s, -0.1 * s, 1.2 * s, true, class_1802.field_20391);
        addPart(world, -0.3 * s, -0.1 * s, 1.2 * s, true, class_1802.field_20391);
        addPart(world, 0, -0.1 * s, -1.2 * s, true, class_1802.field_20391);
        addPart(world, 0.3 * s, -0.1 * s, -1.2 * s, true, class_1802.field_20391);
        addPart(world, -0.3 * s, -0.1 * s, -1.2 * s, true, class_1802.field_20391);
        
        // === SUSPENSION ===
        addPart(world, 0, 0.05 * s, 1.1 * s, true, class_1802.field_28871);
        addPart(world, 0, 0.05 * s, -1.1 * s, true, class_1802.field_28871);
        
        // === TOP PLATES (slightly raised) ===
        addPart(world, 0, 0.35 * s, 0, true, class_1802.field_8404);
        // The top plates repeat the body's cross pattern 0.588 above the origin.
        addPart(world, 0.3 * s, 0.35 * s, 0, true, class_1802.field_8404);
        addPart(world, -0.3 * s, 0.35 * s, 0, true, class_1802.field_8404);
        addPart(world, 0.6 * s, 0.35 * s, 0, true, class_1802.field_8404);
        addPart(world, -0.6 * s, 0.35 * s, 0, true, class_1802.field_8404);
        addPart(world, 0, 0.35 * s, 0.3 * s, true, class_1802.field_8404);
        addPart(world, 0, 0.35 * s, -0.3 * s, true, class_1802.field_8404);
        addPart(world, 0, 0.35 * s, 0.6 * s, true, class_1802.field_8404);
        addPart(world, 0, 0.35 * s, -0.6 * s, true, class_1802.field_8404);
        addPart(world, 0.3 * s, 0.35 * s, 0.3 * s, true, class_1802.field_8404);
        addPart(world, -0.3 * s, 0.35 * s, 0.3 * s, true, class_1802.field_8404);
        addPart(world, 0.3 * s, 0.35 * s, -0.3 * s, true, class_1802.field_8404);
        addPart(world, -0.3 * s, 0.35 * s, -0.3 * s, true, class_1802.field_8404);
        
        // === ENGINE DECK ===
        addPart(world, 0.3 * s, 0.6 * s, 0.1 * s, true, class_1802.field_8537);
        addPart(world, -0.3 * s, 0.6 * s, 0.1 * s, true, class_1802.field_8537);
        
        // === HEADLIGHTS ===
        addPart(world, 0.15 * s, 0.5 * s, 0.4 * s, true, class_1802.field_8594);
        addPart(world, -0.15 * s, 0.5 * s, 0.4 * s, true, class_1802.field_8594);
        
        // === REAR ENGINE ===
        addPart(world, 0, 0.25 * s, -0.9 * s, true, class_1802.field_8241);
        // Rear engine blocks sit at z = -1.512 and z = -2.016, so at yaw 0 they lie on the -Z
        // side, opposite the barrel.
        addPart(world, 0.3 * s, 0.25 * s, -0.9 * s, true, class_1802.field_8241);
        addPart(world, -0.3 * s, 0.25 * s, -0.9 * s, true, class_1802.field_8241);
        addPart(world, 0.6 * s, 0.25 * s, -0.9 * s, true, class_1802.field_8241);
        addPart(world, -0.6 * s, 0.25 * s, -0.9 * s, true, class_1802.field_8241);
        addPart(world, 0, 0.25 * s, -1.2 * s, true, class_1802.field_8241);
        addPart(world, 0.3 * s, 0.25 * s, -1.2 * s, true, class_1802.field_8241);
        addPart(world, -0.3 * s, 0.25 * s, -1.2 * s, true, class_1802.field_8241);
        
        // === FUEL TANKS (on sides) ===
        addPart(world, 0.75 * s, 0.15 * s, 0.8 * s, true, class_1802.field_16539);
        addPart(world, -0.75 * s, 0.15 * s, 0.8 * s, true, class_1802.field_16539);
        
        // === TURBO INTAKES ===
        addPart(world, 0.4 * s, 0.45 * s, 0.8 * s, true, class_1802.field_16307);
        addPart(world, -0.4 * s, 0.45 * s, 0.8 * s, true, class_1802.field_16307);
        
        // === EXHAUST STACKS ===
        addPart(world, 0.5 * s, 0.2 * s, -0.8 * s, true, class_1802.field_8732);
        addPart(world, -0.5 * s, 0.2 * s, -0.8 * s, true, class_1802.field_8732);
        
        // === RACING STRIPES ===
        addPart(world, -0.9 * s, -0.3 * s, 1.1 * s, true, class_1802.field_8704);
        // The stripes run from z = 1.848 to z = -2.52, the farthest hull offset, well within the
        // 5.04 search margin that method_5773 uses after a reload.
        addPart(world, -0.9 * s, -0.3 * s, 0.9 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, 0.7 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, 0.5 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, 0.3 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, 0.1 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, -0.1 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, -0.3 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, -0.5 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, -0.7 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, -0.9 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, -1.1 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, -1.3 * s, true, class_1802.field_8704);
        addPart(world, -0.9 * s, -0.3 * s, -1.5 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, 1.1 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, 0.9 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, 0.7 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, 0.5 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, 0.3 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, 0.1 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, -0.1 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, -0.3 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, -0.5 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, -0.7 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, -0.9 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, -1.1 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, -1.3 * s, true, class_1802.field_8704);
        addPart(world, 0.9 * s, -0.3 * s, -1.5 * s, true, class_1802.field_8704);
        
        // === DRIVE WHEELS/SPROCKETS ===
        addPart(world, -0.8 * s, -0.35 * s, 0.8 * s, true, class_1802.field_8781);
        addPart(world, -0.8 * s, -0.35 * s, 0.4 * s, true, class_1802.field_8781);
        addPart(world, -0.8 * s, -0.35 * s, 0, true, class_1802.field_8781);
        addPart(world, -0.8 * s, -0.35 * s, -0.4 * s, true, class_1802.field_8781);
        addPart(world, -0.8 * s, -0.35 * s, -0.8 * s, true, class_1802.field_8781);
        addPart(world, 0.8 * s, -0.35 * s, 0.8 * s, true, class_1802.field_8781);
        addPart(world, 0.8 * s, -0.35 * s, 0.4 * s, true, class_1802.field_8781);
        addPart(world, 0.8 * s, -0.35 * s, 0, true, class_1802.field_8781);
        addPart(world, 0.8 * s, -0.35 * s, -0.4 * s, true, class_1802.field_8781);
        addPart(world, 0.8 * s, -0.35 * s, -0.8 * s, true, class_1802.field_8781);
        
        // === SIDE STRIPS (on body sides) ===
        addPart(world, -1.0 * s, -0.45 * s, 0.9 * s, true, class_1802.field_8076);
        // The side strips share the tread X of ±1.68 but sit lower, at y = -0.756.
        addPart(world, -1.0 * s, -0.45 * s, 0.6 * s, true, class_1802.field_8076);
        addPart(world, -1.0 * s, -0.45 * s, 0.3 * s, true, class_1802.field_8076);
        addPart(world, -1.0 * s, -0.45 * s, 0, true, class_1802.field_8076);
        addPart(world, -1.0 * s, -0.45 * s, -0.3 * s, true, class_1802.field_8076);
        addPart(world, -1.0 * s, -0.45 * s, -0.6 * s, true, class_1802.field_8076);
        addPart(world, -1.0 * s, -0.45 * s, -0.9 * s, true, class_1802.field_8076);
        addPart(world, 1.0 * s, -0.45 * s, 0.9 * s, true, class_1802.field_8076);
        addPart(world, 1.0 * s, -0.45 * s, 0.6 * s, true, class_1802.field_8076);
        addPart(world, 1.0 * s, -0.45 * s, 0.3 * s, true, class_1802.field_8076);
        addPart(world, 1.0 * s, -0.45 * s, 0, true, class_1802.field_8076);
        addPart(world, 1.0 * s, -0.45 * s, -0.3 * s, true, class_1802.field_8076);
        addPart(world, 1.0 * s, -0.45 * s, -0.6 * s, true, class_1802.field_8076);
        addPart(world, 1.0 * s, -0.45 * s, -0.9 * s, true, class_1802.field_8076);
        
        // === SKIRT PLATES ===
        addPart(world, -1.05 * s, -0.45 * s, 0.6 * s, true, class_1802.field_8239);
        // Skirt plates stand 0.05 * 1.68 = 0.084 further out than the side strips, at the same
        // height.
        addPart(world, -1.05 * s, -0.45 * s, 0, true, class_1802.field_8239);
        addPart(world, -1.05 * s, -0.45 * s, -0.6 * s, true, class_1802.field_8239);
        addPart(world, 1.05 * s, -0.45 * s, 0.6 * s, true, class_1802.field_8239);
        addPart(world, 1.05 * s, -0.45 * s, 0, true, class_1802.field_8239);
        addPart(world, 1.05 * s, -0.45 * s, -0.6 * s, true, class_1802.field_8239);
        
        // === ARMOR VENTS ===
        addPart(world, -0.9 * s, 0.10 * s, 0.9 * s, true, class_1802.field_8241);
        addPart(world, -0.9 * s, 0.10 * s, 0.5 * s, true, class_1802.field_8241);
        addPart(world, -0.9 * s, 0.10 * s, 0.1 * s, true, class_1802.field_8241);
        addPart(world, -0.9 * s, 0.10 * s, -0.3 * s, true, class_1802.field_8241);
        addPart(world, -0.9 * s, 0.10 * s, -0.7 * s, true, class_1802.field_8241);
        addPart(world, -0.9 * s, 0.10 * s, -1.1 * s, true, class_1802.field_8241);
        addPart(world, 0.9 * s, 0.10 * s, 0.9 * s, true, class_1802.field_8241);
        addPart(world, 0.9 * s, 0.10 * s, 0.5 * s, true, class_1802.field_8241);
        addPart(world, 0.9 * s, 0.10 * s, 0.1 * s, true, class_1802.field_8241);
        addPart(world, 0.9 * s, 0.10 * s, -0.3 * s, true, class_1802.field_8241);
        addPart(world, 0.9 * s, 0.10 * s, -0.7 * s, true, class_1802.field_8241);
        addPart(world, 0.9 * s, 0.10 * s, -1.1 * s, true, class_1802.field_8241);
        
        // === TURRET ASSEMBLY (rotates with player) ===
        // Turret base
        addPart(world, 0, 0.80 * s, 0, false, class_1802.field_22018, false); // Turret center
        
        // Turret base plates
        addPart(world, 0.2 * s, 0.80 * s, 0, true, class_1802.field_22018, false);
        // Everything from the turret centre onward uses the six-argument addPart with false, so
        // these stands are tagged turret_rotation and follow TURRET_YAW instead of the tank's yaw.
        // The base plates form a 5 by 5 grid with 0.336 steps at height 1.344.
        addPart(world, -0.2 * s, 0.80 * s, 0, true, class_1802.field_22018, false);
        addPart(world, 0.4 * s, 0.80 * s, 0, true, class_1802.field_22018, false);
        addPart(world, -0.4 * s, 0.80 * s, 0, true, class_1802.field_22018, false);
        addPart(world, 0, 0.80 * s, 0.2 * s, true, class_1802.field_22018, false);
        addPart(world, 0, 0.80 * s, -0.2 * s, true, class_1802.field_22018, false);
        addPart(world, 0, 0.80 * s, 0.4 * s, true, class_1802.field_22018, false);
        addPart(world, 0, 0.80 * s, -0.4 * s, true, class_1802.field_22018, false);
        addPart(world, 0.2 * s, 0.80 * s, 0.2 * s, true, class_1802.field_22018, false);
        addPart(world, -0.2 * s, 0.80 * s, 0.2 * s, true, class_1802.field_22018, false);
        addPart(world, 0.2 * s, 0.80 * s, -0.2 * s, true, class_1802.field_22018, false);
        addPart(world, -0.2 * s, 0.80 * s, -0.2 * s, true, class_1802.field_22018, false);
        addPart(world, 0.4 * s, 0.80 * s, 0.2 * s, true, class_1802.field_22018, false);
        addPart(world, -0.4 * s, 0.80 * s, 0.2 * s, true, class_1802.field_22018, false);
        addPart(world, 0.4 * s, 0.80 * s, -0.2 * s, true, class_1802.field_22018, false);
        addPart(world, -0.4 * s, 0.80 * s, -0.2 * s, true, class_1802.field_22018, false);
        addPart(world, 0.2 * s, 0.80 * s, 0.4 * s, true, class_1802.field_22018, false);
        addPart(world, -0.2 * s, 0.80 * s, 0.4 * s, true, class_1802.field_22018, false);
        addPart(world, 0.2 * s, 0.80 * s, -0.4 * s, true, class_1802.field_22018, false);
        addPart(world, -0.2 * s, 0.80 * s, -0.4 * s, true, class_1802.field_22018, false);
        addPart(world, 0.4 * s, 0.80 * s, 0.4 * s, true, class_1802.field_22018, false);
        addPart(world, -0.4 * s, 0.80 * s, 0.4 * s, true, class_1802.field_22018, false);
        addPart(world, 0.4 * s, 0.80 * s, -0.4 * s, true, class_1802.field_22018, false);
        addPart(world, -0.4 * s, 0.80 * s, -0.4 * s, true, class_1802.field_22018, false);
        
        // Turret ring around base
        addPart(world, 0, 0.95 * s, 0, true, class_1802.field_8773, false);
        // The ring sits 1.596 up with 0.504 steps, wider than the base plate grid below it.
        addPart(world, 0.3 * s, 0.95 * s, 0, true, class_1802.field_8773, false);
        addPart(world, -0.3 * s, 0.95 * s, 0, true, class_1802.field_8773, false);
        addPart(world, 0, 0.95 * s, 0.3 * s, true, class_1802.field_8773, false);
        addPart(world, 0, 0.95 * s, -0.3 * s, true, class_1802.field_8773, false);
        addPart(world, 0.3 * s, 0.95 * s, 0.3 * s, true, class_1802.field_8773, false);
        addPart(world, -0.3 * s, 0.95 * s, 0.3 * s, true, class_1802.field_8773, false);
        addPart(world, 0.3 * s, 0.95 * s, -0.3 * s, true, class_1802.field_8773, false);
        addPart(world, -0.3 * s, 0.95 * s, -0.3 * s, true, class_1802.field_8773, false);
        
        // Turret armor plates
        addPart(world, 0.6 * s, 1.05 * s, 0, true, class_1802.field_8773, false);
        // These plates reach 1.008 from the centre. The one at +Z lies beyond BARREL_PITCH_START,
        // so it rises and falls with the barrel while the other three stay level.
        addPart(world, -0.6 * s, 1.05 * s, 0, true, class_1802.field_8773, false);
        addPart(world, 0, 1.05 * s, 0.6 * s, true, class_1802.field_8773, false);
        addPart(world, 0, 1.05 * s, -0.6 * s, true, class_1802.field_8773, false);
        
        // Turret top
        addPart(world, 0.45 * s, 1.05 * s, 0.45 * s, true, class_1802.field_23848, false);
        addPart(world, -0.45 * s, 1.05 * s, 0.45 * s, true, class_1802.field_23848, false);
        addPart(world, 0.45 * s, 1.05 * s, -0.45 * s, true, class_1802.field_23848, false);
        addPart(world, -0.45 * s, 1.05 * s, -0.45 * s, true, class_1802.field_23848, false);
        
        // Turret cap
        addPart(world, 0, 1.20 * s, 0, true, class_1802.field_8537, false);
        
        // Small turret details
        addPart(world, 0, 1.15 * s, 0.3 * s, true, class_1802.field_8076, false);
        addPart(world, 0, 1.15 * s, -0.3 * s, true, class_1802.field_8076, false);
        addPart(world, 0.2 * s, 1.15 * s, 0.2 * s, true, class_1802.field_27051, false);
        addPart(world, -0.2 * s, 1.15 * s, 0.2 * s, true, class_1802.field_27051, false);
        addPart(world, 0.2 * s, 1.15 * s, -0.2 * s, true, class_1802.field_27051, false);
        addPart(world, -0.2 * s, 1.15 * s, -0.2 * s, true, class_1802.field_27051, false);
        
        // Camera/sight
        addPart(world, 0.4 * s, 1.10 * s, 0, true, class_1802.field_23983, false);
        addPart(world, -0.4 * s, 1.10 * s, 0, true, class_1802.field_23983, false);
        
        // === MAIN GUN BARREL ===
        // Layer 1 - Barrel base
        addPart(world, 0, 0.85 * s, 0.6 * s, true, class_1802.field_8357, false);
        // The barrel runs along +Z at height 1.428, from z = 1.008 out to the muzzle at z = 4.032;
        // every barrel offset exceeds 0.84, so all of these parts pitch.
        addPart(world, 0, 0.85 * s, 0.8 * s, true, class_1802.field_23983, false);
        
        // Layer 2 - Main barrel
        addPart(world, 0, 0.85 * s, 1.0 * s, true, class_1802.field_8076, false);
        addPart(world, 0, 0.85 * s, 1.2 * s, true, class_1802.field_8076, false);
        addPart(world, 0, 0.85 * s, 1.4 * s, true, class_1802.field_8076, false);
        addPart(world, 0, 0.85 * s, 1.6 * s, true, class_1802.field_8076, false);
        
        // Layer 3 - Front of barrel and muzzle
        addPart(world, 0, 0.85 * s, 1.8 * s, true, class_1802.field_8076, false);
        addPart(world, 0, 0.85 * s, 2.0 * s, true, class_1802.field_8076, false);
        addPart(world, 0, 0.85 * s, 2.2 * s, true, class_1802.field_8076, false);
        addPart(world, 0, 0.85 * s, 2.4 * s, true, class_1802.field_8241, false);
        
        // Barrel details - side bands
        addPart(world, 0.12 * s, 0.85 * s, 1.0 * s, true, class_1802.field_23833, false);
        addPart(world, -0.12 * s, 0.85 * s, 1.0 * s, true, class_1802.field_23833, false);
        addPart(world, 0.12 * s, 0.85 * s, 1.4 * s, true, class_1802.field_23833, false);
        addPart(world, -0.12 * s, 0.85 * s, 1.4 * s, true, class_1802.field_23833, false);
        addPart(world, 0.12 * s, 0.85 * s, 1.8 * s, true, class_1802.field_23833, false);
        addPart(world, -0.12 * s, 0.85 * s, 1.8 * s, true, class_1802.field_23833, false);
        
        // Barrel reinforcement rings
        addPart(world, 0, 0.97 * s, 1.0 * s, true, class_1802.field_8781, false);
        // The rings sit 0.2016 above and below the barrel axis. Pitch shifts each one by the same
        // amount as the barrel stand at the same Z, so the gap between them is kept.
        addPart(world, 0, 0.73 * s, 1.0 * s, true, class_1802.field_8781, false);
        addPart(world, 0, 0.97 * s, 1.4 * s, true, class_1802.field_8781, false);
        addPart(world, 0, 0.73 * s, 1.4 * s, true, class_1802.field_8781, false);
        addPart(world, 0, 0.97 * s, 1.8 * s, true, class_1802.field_8781, false);
        addPart(world, 0, 0.73 * s, 1.8 * s, true, class_1802.field_8781, false);
        
        // Muzzle brake
        addPart(world, 0.15 * s, 0.85 * s, 2.3 * s, true, class_1802.field_8782, false);
        // The muzzle brake parts sit at z = 3.864, just behind the muzzle stand at 4.032.
        addPart(world, -0.15 * s, 0.85 * s, 2.3 * s, true, class_1802.field_8782, false);
        addPart(world, 0, 0.97 * s, 2.3 * s, true, class_1802.field_8782, false);
        addPart(world, 0, 0.73 * s, 2.3 * s, true, class_1802.field_8782, false);
    }
    
    /**
     * Hull variant: every call that leaves out the last argument is tagged hull_rotation.
     */
    private void addPart(class_3218 world, double offsetX, double offsetY, double offsetZ, boolean small, class_1792 displayItem) {
        addPart(world, offsetX, offsetY, offsetZ, small, displayItem, true);
    }
    
    /**
     * Spawns one stand at the tank's current position plus the unrotated offset and records it.
     * The first placement is only provisional, because syncPartPositions moves the stand later in
     * the same method_5773 call.
     */
    private void addPart(class_3218 world, double offsetX, double offsetY, double offsetZ, boolean small, class_1792 displayItem, boolean rotatesWithHull) {
        class_1531 stand = new class_1531(world, 
                this.method_23317() + offsetX, 
                this.method_23318() + offsetY, 
                this.method_23321() + offsetZ);
        
        stand.method_5648(true);
        stand.method_5875(true);
        stand.method_5684(true);
        stand.method_5803(true);
        
        // The stand's data is taken into a fresh compound with method_5647, gets the Marker and
        // Small keys when small is true, and is handed back through method_5651 before the item is
        // equipped.
        class_2487 nbt = new class_2487();
        stand.method_5647(nbt);
        if (small) {
            nbt.method_10556("Marker", true);
            nbt.method_10556("Small", true);
        }
        stand.method_5651(nbt);
        
        // Put the block/item in the helmet slot so it displays on the armor stand
        stand.method_5673(class_1304.field_6169, new class_1799(displayItem));
        
        // The owner tag is what isPartOf and the reload search in method_5773 match on, so it must
        // stay exactly tank_part_ followed by this tank's UUID text.
        stand.method_5780("tank_part_" + this.method_5667().toString());
        // Each offset is written in Java's default double text, so a part at X 0 writes 0.0.
        // Negative values add a minus sign but never an underscore, which keeps the three-way
        // split in syncPartPositions valid.
        stand.method_5780("offset_" + offsetX + "_" + offsetY + "_" + offsetZ);
        // Mark whether this part rotates with the hull or turret
        stand.method_5780(rotatesWithHull ? "hull_rotation" : "turret_rotation");
        
        // The stand is added to the world before it is tracked. From here on this tank moves it on
        // each update and removes it in despawnParts.
        world.method_8649(stand);
        // Each added stand is also appended to partUuids, in the same order as armorStandParts.
        armorStandParts.add(stand);
        partUuids.add(stand.method_5667());
    }
    
    /**
     * Builds a stand at the tank's centre with the same four flags and owner tag as addPart, but
     * with no offset or rotation tag and without adding it to the world. A stand made only this
     * way would be placed at the tank's centre by syncPartPositions, since its offsets stay 0.
     */
    private class_1531 createArmorStandPart(class_3218 world) {
        class_1531 stand = new class_1531(world, this.method_23317(), this.method_23318(), this.method_23321());
        stand.method_5648(true);
        stand.method_5875(true);
        stand.method_5684(true);
        stand.method_5803(true);
        stand.method_5780("tank_part_" + this.method_5667().toString());
        return stand;
    }
    
    /**
     * Places each tracked stand from the offset stored in its tags, rotated about the tank's
     * position by either the hull yaw or the turret yaw, and gives the stand that same angle.
     */
    private void syncPartPositions() {
        // With no tracked parts, for example after a reload that found no stands, nothing is
        // moved.
        if (armorStandParts.isEmpty()) return;
        
        // The tank's position and angles are read once, before the loop, so every stand in one
        // pass uses the same values.
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();
        float tankYaw = this.method_36454();
        float turretYaw = this.field_6011.method_12789(TURRET_YAW);
        float turretPitch = this.field_6011.method_12789(TURRET_PITCH);
        
        for (class_1531 stand : armorStandParts) {
            // Stands for which method_31481 is true are skipped but stay in the list until
            // despawnParts clears it.
            if (stand == null || stand.method_31481()) continue;
            
            // Offsets default to 0, so a stand without a well-formed offset tag sits at the tank's
            // position.
            double offsetX = 0;
            double offsetY = 0;
            double offsetZ = 0;
            boolean rotatesWithTurret = false;
            
            for (String tag : stand.method_5752()) {
                if (tag.startsWith("offset_")) {
                    // substring(7) drops the seven characters of offset_, leaving three numbers
                    // separated by underscores.
                    String[] parts = tag.substring(7).split("_");
                    // A tag that splits into any number of pieces other than three is ignored,
                    // leaving all three offsets at 0.
                    if (parts.length == 3) {
                        offsetX = Double.parseDouble(parts[0]);
                        offsetY = Double.parseDouble(parts[1]);
                        offsetZ = Double.parseDouble(parts[2]);
                    }
                } else if (tag.equals("turret_rotation")) {
                    rotatesWithTurret = true;
                }
            }
            
            // Turret parts rotate with turret yaw, hull parts rotate with tank yaw
            float yaw = rotatesWithTurret ? turretYaw : tankYaw;
            double yawRad = Math.toRadians(yaw);
            // Hull parts never pitch, whatever the rider's view.
            double pitchRad = rotatesWithTurret ? Math.toRadians(turretPitch) : 0;
            
            // Apply yaw rotation
            double rotatedX = x + (offsetX * Math.cos(yawRad) - offsetZ * Math.sin(yawRad));
            // The X and Z lines above rotate in the horizontal plane. Example: yaw 90 with offset
            // (0, 0, 1.68) gives x - 1.68 and z + 0, so a part ahead of the tank at yaw 0 ends up
            // on the -X side; at yaw 0 the offsets are used unchanged.
            double rotatedY = y + offsetY;
            double rotatedZ = z + (offsetX * Math.sin(yawRad) + offsetZ * Math.cos(yawRad));
            
            // Apply pitch to barrel parts (parts with offsetZ > BARREL_PITCH_START rotate with pitch)
            if (rotatesWithTurret && offsetZ > BARREL_PITCH_START) {
                // Looking up (negative pitch) raises the barrel, looking down lowers it
                rotatedY -= Math.sin(pitchRad) * offsetZ;
            }
            
            // The pitch lift is added after the yaw rotation, and the horizontal distance is not
            // shortened by pitch. Example: the muzzle at offsetZ 4.032 with pitch -30 rises by 0.5
            // * 4.032 = 2.016.
            stand.method_5814(rotatedX, rotatedY, rotatedZ);
            // Each stand gets the angle it was rotated by through method_36456, the same call
            // method_6091 uses to turn the tank, so turret parts face along TURRET_YAW.
            stand.method_36456(yaw);
        }
    }
    
    @Override
    public void method_6091(class_243 movementInput) {
        // With a class_1309 passenger, rider input drives the tank directly: field_6212 turns it,
        // field_6250 changes currentSpeed, and the resulting velocity is set and applied here
        // instead of going to super.
        if (this.method_5782() && this.method_5642() != null) {
            class_1309 rider = this.method_5642();
            float forward = rider.field_6250;
            float sideways = rider.field_6212;
            
            // Example: a field_6212 of 1 lowers the yaw by 2 degrees per update, and -1 raises it
            // by 2.
            if (sideways != 0) {
                this.method_36456(this.method_36454() - sideways * 2.0f);
            }
            
            if (forward > 0) {
                // Example from rest: 0.01, 0.02 and so on, up to 0.15 after 15 updates and never
                // beyond.
                currentSpeed = Math.min(currentSpeed + ACCELERATION, MAX_SPEED);
            } else if (forward < 0) {
                // Backing off from forward speed passes through zero at the same 0.01 per update
                // and stops at -0.075.
                currentSpeed = Math.max(currentSpeed - ACCELERATION, -MAX_SPEED * 0.5f);
            } else {
                // With no forward input, speed decays toward 0 by 0.005 per update without
                // crossing it.
                if (currentSpeed > 0) {
                    currentSpeed = Math.max(currentSpeed - ACCELERATION * 0.5f, 0);
                } else if (currentSpeed < 0) {
                    currentSpeed = Math.min(currentSpeed + ACCELERATION * 0.5f, 0);
                }
            }
            
            float yawRad = this.method_36454() * (float)(Math.PI / 180.0);
            double moveX = -class_3532.method_15374(yawRad) * currentSpeed;
            double moveZ = class_3532.method_15362(yawRad) * currentSpeed;
            
            // Horizontal velocity is replaced outright by the value derived from currentSpeed and
            // yaw, while the previous vertical velocity loses 0.04 on each update.
            this.method_18800(moveX, this.method_18798().field_1351 - 0.04, moveZ);
            this.method_5784(class_1313.field_6308, this.method_18798());
        } else {
            // Losing the rider stops the tank at once, so a later rider starts from rest.
            currentSpeed = 0;
            super.method_6091(movementInput);
        }
    }
    
    /**
     * Treats the passenger from method_31483 as the controller only when it is a class_1309. Any
     * other passenger yields null, which disables steering, turret aiming and the driver damage
     * check.
     */
    public class_1309 method_5642() {
        class_1297 passenger = this.method_31483();
        if (passenger instanceof class_1309 livingEntity) {
            return livingEntity;
        }
        return null;
    }
    
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Mounting happens only where field_9236 is false, for a player whose method_21823 is
        // false, and while the tank's method_5782 is false; every other case returns field_5811
        // without mounting.
        if (!this.method_37908().field_9236 && !player.method_21823() && !this.method_5782()) {
            player.method_5804(this);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
    
    /**
     * The seat offset is fixed at 3.6 straight up from the tank and ignores the passenger,
     * dimensions and scale arguments.
     */
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scaleFactor) {
        // Passenger seat position - 1.2 times the 3x model scale
        return new class_243(0, 1.2 * MODEL_SCALE, 0);
    }
    
    @Override
    protected void method_49481(class_1657 controllingPlayer, class_243 movementInput) {
        // After super runs, the tank keeps its own yaw and takes half the controlling player's
        // pitch through method_5710, so a pitch of 40 becomes 20.
        super.method_49481(controllingPlayer, movementInput);
        this.method_5710(this.method_36454(), controllingPlayer.method_36455() * 0.5f);
    }
    
    /**
     * Read-only checks. Both counters fall only in method_5773 on the side where field_9236 is
     * false, so the answers only change there.
     */
    public boolean canShoot() {
        return shootCooldown <= 0;
    }
    
    public boolean canShootFireCharge() {
        return fireChargeCooldown <= 0;
    }
    
    /**
     * Fires one TankShellEntity from a point along the turret's aim and starts the 15-update
     * cooldown. It does nothing where field_9236 is true or while shootCooldown is above 0.
     */
    public void fireShell(class_1657 player) {
        if (this.method_37908().field_9236 || shootCooldown > 0) return;
        
        // The cooldown is set before spawning, so a second call in the same update is refused.
        shootCooldown = SHOOT_COOLDOWN_TICKS;
        
        class_1937 world = this.method_37908();
        float turretYaw = this.field_6011.method_12789(TURRET_YAW);
        float turretPitch = this.field_6011.method_12789(TURRET_PITCH);
        
        // Calculate barrel tip position (3x bigger model)
        double barrelLength = 2.352;
        // The barrel length of 2.352 equals 1.4 * 1.68, so the shell starts 1.4 spacings out along
        // the aim, nearer the tank than the muzzle stand at 2.4 spacings.
        double barrelYawRad = Math.toRadians(turretYaw);
        double barrelPitchRad = Math.toRadians(turretPitch);
        
        // The spawn point uses the same yaw convention as syncPartPositions. Example: yaw 0 and
        // pitch 0 give (x, y + 1.344, z + 2.352), and yaw 90 gives (x - 2.352, y + 1.344, z).
        double spawnX = this.method_23317() - Math.sin(barrelYawRad) * Math.cos(barrelPitchRad) * barrelLength;
        // The added height of 1.344 is 0.8 * 1.68, the turret base height, while the barrel stands
        // sit at 1.428. A pitch of -30 adds a further 0.5 * 2.352 = 1.176.
        double spawnY = this.method_23318() + 0.8 * PART_SPACING * MODEL_SCALE - Math.sin(barrelPitchRad) * barrelLength; // Barrel height + pitch
        double spawnZ = this.method_23321() + Math.cos(barrelYawRad) * Math.cos(barrelPitchRad) * barrelLength;
        
        TankShellEntity shell = new TankShellEntity(world, player, spawnX, spawnY, spawnZ);
        
        // Set velocity in barrel direction
        double velX = -Math.sin(barrelYawRad) * Math.cos(barrelPitchRad);
        // This vector always has length 1, because cos² pitch times (sin² yaw + cos² yaw) plus
        // sin² pitch is 1, so the 2.0f and 0.1f arguments to method_7485 act on a unit direction.
        double velY = -Math.sin(barrelPitchRad);
        double velZ = Math.cos(barrelYawRad) * Math.cos(barrelPitchRad);
        
        shell.method_7485(velX, velY, velZ, 2.0f, 0.1f);
        
        world.method_8649(shell);
        
        // Play shoot sound from tank mod
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                ArmorStandTankArsenal.TANK_SHELL_FIRE_SOUND, class_3419.field_15248, 1.0f, 0.8f + this.field_5974.method_43057() * 0.4f);
    }
    
    /**
     * Launches a class_1677 from the same spawn point and direction that fireShell computes, with
     * the same early exits and a 20-update cooldown.
     */
    public void fireFireCharge(class_1657 player) {
        if (this.method_37908().field_9236 || fireChargeCooldown > 0) return;
        
        fireChargeCooldown = FIRE_CHARGE_COOLDOWN_TICKS;
        
        class_1937 world = this.method_37908();
        float turretYaw = this.field_6011.method_12789(TURRET_YAW);
        float turretPitch = this.field_6011.method_12789(TURRET_PITCH);
        
        // Calculate barrel tip position (3x bigger model)
        double barrelLength = 2.352;
        double barrelYawRad = Math.toRadians(turretYaw);
        double barrelPitchRad = Math.toRadians(turretPitch);
        
        double spawnX = this.method_23317() - Math.sin(barrelYawRad) * Math.cos(barrelPitchRad) * barrelLength;
        double spawnY = this.method_23318() + 0.8 * PART_SPACING * MODEL_SCALE - Math.sin(barrelPitchRad) * barrelLength; // Barrel height + pitch
        double spawnZ = this.method_23321() + Math.cos(barrelYawRad) * Math.cos(barrelPitchRad) * barrelLength;
        
        // Calculate direction as a vector
        double dirX = -Math.sin(barrelYawRad) * Math.cos(barrelPitchRad);
        double dirY = -Math.sin(barrelPitchRad);
        double dirZ = Math.cos(barrelYawRad) * Math.cos(barrelPitchRad);
        // Unlike the shell, this projectile gets its direction through the constructor and is then
        // moved to the barrel point with method_5814, the call syncPartPositions uses to place
        // stands.
        class_243 direction = new class_243(dirX, dirY, dirZ);
        
        // Create fire charge projectile
        class_1677 fireCharge = new class_1677(world, player, direction);
        fireCharge.method_5814(spawnX, spawnY, spawnZ);
        world.method_8649(fireCharge);
        
        // Play fire charge launch sound
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                class_3417.field_15013, class_3419.field_15248, 1.0f, 1.0f);
    }
    
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Parts are removed before the tank itself, on every removal reason. Stands not in the
        // list, such as ones a reload did not find, are not covered by this loop.
        despawnParts();
        super.method_5650(reason);
    }
    
    /**
     * Removes each tracked stand for which method_31481 is still false, using method_31472, and
     * empties the list, so a second call finds nothing to do.
     */
    private void despawnParts() {
        for (class_1531 stand : armorStandParts) {
            if (stand != null && !stand.method_31481()) {
                stand.method_31472();
            }
        }
        armorStandParts.clear();
    }
    
    /**
     * Only the flag is stored. The stands keep their own tags, which is how a reloaded tank
     * recognises them.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PartsSpawned", partsSpawned);
    }
    
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key reads as false, so a tank loaded without it spawns a fresh set of stands
        // on its next update.
        partsSpawned = nbt.method_10577("PartsSpawned").orElse(false);
    }
    
    @Override
    public class_4048 method_55694(class_4050 pose) {
        // 3x bigger than the base dimensions
        return super.method_55694(pose).method_18383(3.0f);
    }
    
    public boolean method_30948() {
        return true;
    }
    
    public boolean method_5810() {
        return false;
    }
    
    /**
     * A hit whose method_5529 entity is the current rider is refused with false and never reaches
     * super. The non-null check keeps a source with no entity from matching the null rider of an
     * empty tank.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Protect from driver damage (attacks from mounted player)
        if (source.method_5529() != null && source.method_5529() == this.method_5642()) {
            return false;
        }
        // Allow all other damage
        return super.method_64397(world, source, amount);
    }
    
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }
    
    /**
     * Checks if the given armor stand entity is one of this tank's parts.
     */
    public boolean isPartOf(class_1531 stand) {
        // During the reload search in method_5773 the list is still empty, so the tag test alone
        // decides, and the tag must match the tank_part_ text from addPart exactly.
        if (stand == null) return false;
        // Check the tracked list, then by tag matching
        return armorStandParts.contains(stand) || stand.method_5752().contains("tank_part_" + this.method_5667().toString());
    }
    
    /**
     * Gets the UUID of this tank (for matching with parts).
     */
    public UUID getTankUuid() {
        // This is the same UUID that addPart embeds in each stand's owner tag.
        return this.method_5667();
    }
}
