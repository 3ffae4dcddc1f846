/*
 * Tests of the new obsidian block on the server built by ServerTest. They cover spreading,
 * excluded targets, rare sculk growth, waxed copper, water removal, coral sprouting, drops, smoke,
 * and what happens to mobs and players standing on the block. Most tests place the block at AT and
 * then either tick the server or call randomTick directly, so outcomes follow the seeded level
 * random.
 */
package com.syrivio.corruption;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

class NewObsidianBlockTest extends ServerTest {
    static final BlockPos AT = new BlockPos(8, 70, 8);

    /**
     * 3600 seconds are 72,000 ticks, more than the 50,000 any loop here runs, so the timed check
     * never fires.
     */
    void start(boolean waterRemoval) throws Exception { start("checkIntervalSeconds = 3600\nenableWaterRemoval = " + waterRemoval + "\n"); }

    void randomTicks(BlockPos pos, int ticks) {
        // Stops once pos no longer holds the block, so randomTick is never fed another block's
        // state.
        for (int i = 0; i < ticks && get(pos).is(block); i++) {
            block.randomTick(get(pos), level, pos, level.random);
        }
    }

    /**
     * Places the block at AT with target east of it and random-ticks AT up to 100,000 times until
     * that neighbour's full state changes. It returns the new state, or target itself if nothing
     * changed.
     */
    BlockState spreadOnto(BlockState target) {
        set(AT, block);
        level.setBlock(AT.east(), target, Block.UPDATE_ALL);
        for (int i = 0; i < 100_000 && get(AT.east()).equals(target); i++) {
            randomTicks(AT, 1);
        }
        return get(AT.east());
    }

    /**
     * Corrupts the ground at x 8 and 9, z 8, under the player from ServerTest and under any mob
     * standOn puts at those x; x 10 stays stone.
     */
    void corruptTheGround() throws Exception {
        start(true);
        corrupt(8, 63, 8);
        corrupt(9, 63, 8);
    }

    <T extends LivingEntity> T standOn(EntityType<T> type, int x) {
        T entity = type.create(level);
        // Yaw 30 and pitch 10 let the wither skeleton test see that rotation carries over.
        entity.moveTo(x + 0.5, 64, 8.5, 30, 10);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void spreadsOnTheServersRandomTicks() throws Exception {
        start(true);
        corrupt(8, 63, 8);
        for (int i = 0; i < 50_000 && count(level) < 2; i++) {
            tick(1);
        }
        assertEquals(2, count(level));
    }

    @Test
    void excludedTargetsNeverChange() throws Exception {
        start(true);
        List<Block> excluded = List.of(Blocks.BEDROCK, Blocks.SCULK_SENSOR, Blocks.SCULK_SHRIEKER, Blocks.DEAD_BRAIN_CORAL, Blocks.DEAD_TUBE_CORAL_FAN,
                Blocks.COPPER_BLOCK, Blocks.CUT_COPPER, Blocks.CUT_COPPER_SLAB, Blocks.CUT_COPPER_STAIRS);
        set(AT, block);
        // index % 3 - 1 and index / 3 - 1 lay the nine blocks on a 3 by 3 grid one above AT; index
        // 4, the coral fan, lands at (8, 71, 8).
        excluded.forEach(type -> set(AT.offset(excluded.indexOf(type) % 3 - 1, 1, excluded.indexOf(type) / 3 - 1), type));
        randomTicks(AT, 2000);
        excluded.forEach(type -> assertTrue(get(AT.offset(excluded.indexOf(type) % 3 - 1, 1, excluded.indexOf(type) / 3 - 1)).is(type)));
    }

    @Test
    void oneSpreadIn400GrowsASculkSensorOrAShriekerThatCanSummon() throws Exception {
        start(true);
        BlockState grown = block.defaultBlockState();
        // There is no cap: the loop repeats until a shrieker grows, placing a fresh stone each
        // time.
        while (!grown.is(Blocks.SCULK_SHRIEKER)) {
            grown = spreadOnto(Blocks.STONE.defaultBlockState());
        }
        assertTrue(grown.getValue(SculkShriekerBlock.CAN_SUMMON));
        // (9, 70, 8) is AT.east(), where the shrieker grew.
        assertTrue(level.effects.contains("tick 9 70 8"));
    }

    @Test
    void waxedCopperAbsorbsTheSpreadThenLosesItsWaxKeepingItsShape() throws Exception {
        start(true);
        BlockState stairs = Blocks.WAXED_CUT_COPPER_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST);
        // The waxed stairs become unwaxed cut copper stairs, still facing east, instead of new
        // obsidian.
        assertEquals(Blocks.CUT_COPPER_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST), spreadOnto(stairs));
    }

    @Test
    void placingDriesWaterAndPlantsInReachUnlessTheConfigSaysNo() throws Exception {
        start(true);
        List<Block> wet = List.of(Blocks.WATER, Blocks.SEAGRASS, Blocks.TALL_SEAGRASS, Blocks.KELP, Blocks.KELP_PLANT, Blocks.LILY_PAD);
        // Up to 3 sideways and down, and 45 up, count as in reach, but 4 east does not; water goes
        // to (11, 67, 11).
        List<BlockPos> inReach = List.of(AT.offset(3, -3, 3), AT.offset(-3, 45, 0), AT.south(), AT.below(), AT.east(), AT.offset(4, 0, 0));
        wet.forEach(type -> set(inReach.get(wet.indexOf(type)), type));
        set(AT, block);
        assertEquals(List.of(true, true, true, true, true, false), inReach.stream().map(pos -> get(pos).isAir()).toList());
        assertTrue(level.effects.get(0).startsWith("particle smoke") && level.effects.get(1).startsWith("sound block.lava.extinguish"));

        dir = dir.resolve("off");
        start(false);
        // With removal off, water stays until spread turns it into the block.
        assertTrue(spreadOnto(Blocks.WATER.defaultBlockState()).is(block));
    }

    @Test
    void placingWithAirAboveSometimesSproutsADryDeadCoral() throws Exception {
        start(true);
        // If nothing sprouts in 2000 tries, getValue on air throws and the test fails.
        for (int i = 0; i < 2000 && get(AT.above()).isAir(); i++) {
            set(AT, Blocks.AIR);
            set(AT, block);
        }
        assertFalse(get(AT.above()).getValue(BlockStateProperties.WATERLOGGED));
    }

    @Test
    void dropsItselfWithSilkTouchElseCryingObsidianObsidianOrNothing() throws Exception {
        start(true);
        ItemStack tool = new ItemStack(Blocks.STONE);
        tool.enchant(server.registryAccess().holderOrThrow(Enchantments.SILK_TOUCH), 1);
        Set<Object> drops = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            drops.add(block.getDrops(null, new LootParams.Builder(level)).stream().map(ItemStack::getItem).toList());
        }
        drops.add(block.getDrops(null, new LootParams.Builder(level).withParameter(LootContextParams.TOOL, tool)).get(0).getItem());
        // Four distinct outcomes are expected: nothing, obsidian, crying obsidian, and the block's
        // own item with silk touch.
        assertEquals(Set.of(List.of(), List.of(Items.OBSIDIAN), List.of(Items.CRYING_OBSIDIAN), new ItemStack(block).getItem()), drops);
    }

    @Test
    void smokesAboveItOneTimeInFive() throws Exception {
        start(true);
        for (int i = 0; i < 1000; i++) {
            block.animateTick(null, level, AT, level.random);
        }
        // 1000 calls at one in five expect 200 smoke effects, with a tolerance of 40.
        assertEquals(200, level.effects.size(), 40);
        assertTrue(level.effects.get(0).contains(" 71.0 "));
    }

    @Test
    void aSkeletonOnItTurnsIntoAPersistentWitherSkeletonInItsPlace() throws Exception {
        corruptTheGround();
        Entity skeleton = standOn(EntityType.SKELETON, 8);
        tick(1);
        assertTrue(skeleton.isRemoved());
        Mob wither = (Mob) level.getAllEntities().stream().filter(e -> e instanceof WitherSkeleton).findFirst().orElseThrow();
        assertEquals(List.of(8.5, 64.0, 8.5, 30f, 10f), List.of(wither.getX(), wither.getY(), wither.getZ(), wither.getYRot(), wither.getXRot()));
        assertTrue(wither.isPersistenceRequired());
    }

    @Test
    void aPlayerOnItIsDarkenedForASecondWithoutParticles() throws Exception {
        corruptTheGround();
        tick(1);
        // The expected effect has a duration of 20 ticks (one second), amplifier 0, and false for
        // both ambient and visible, which hides the particles.
        assertEquals(new MobEffectInstance(MobEffects.DARKNESS, 20, 0, false, false), player.getEffect(MobEffects.DARKNESS));
    }

    @Test
    void otherMobsOnItBurnOnceASecondButNotWardensOrWitherSkeletons() throws Exception {
        corruptTheGround();
        LivingEntity zombie = standOn(EntityType.ZOMBIE, 8);
        // The warden and wither skeleton stand on corruption at x 9; the second zombie at x 10
        // stands on stone.
        List<LivingEntity> spared = List.of(standOn(EntityType.WARDEN, 9), standOn(EntityType.WITHER_SKELETON, 9), standOn(EntityType.ZOMBIE, 10));
        tick(40);
        // 40 ticks are two seconds, and the zombie must lose exactly 2 of its 20 health.
        assertEquals(18, zombie.getHealth());
        spared.forEach(mob -> assertEquals(20, mob.getHealth()));
    }
}
