/*
 * Periodically corrupts terrain near players and hands freshly loaded chunks of cleansed levels to
 * Purification. Each server tick advances Purification and the shared static tick counter. Once
 * the configured interval has elapsed, a single chance roll decides whether every level that is
 * not cleansed gets one NEW_OBSIDIAN block placed near each of its players, with sounds.
 * Separately, chunk loads in cleansed server levels are queued with Purification.
 */
package com.syrivio.corruption;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "corruption", bus = EventBusSubscriber.Bus.GAME)
public class ChunkEventHandler {
    /**
     * Shared across all levels because it is static, and reset only when the interval is reached.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        if (server == null) {
            return;
        }
        // Runs on every tick before the interval gate, so neither the interval nor the chance roll
        // throttles it.
        Purification.tick();
        tickCounter++;

        // With the default of 30 seconds this is 600 ticks; the config range of 1 to 3600 keeps it
        // between 20 and 72000.
        int checkIntervalTicks = ModConfigHandler.CHECK_INTERVAL_SECONDS.get() * 20; // seconds * 20 ticks per second
        if (tickCounter >= checkIntervalTicks) {
            // The reset happens before the chance roll, so a failed roll still waits a full
            // interval before the next try.
            tickCounter = 0;

            double chancePercent = ModConfigHandler.CHANCE_PERCENT.get();

            System.out.println("Event");
            Random random = new Random();
            // nextDouble() * 100 lies in [0, 100), so the default of 3.0 passes about 3% of checks
            // and 100.0 always passes.
            if (random.nextDouble() * 100 > chancePercent) {
                return; // Skip if the chance condition is not met
            }

            // Iterate over all levels (dimensions)
            for (ServerLevel level : server.getAllLevels()) {
                if (Purification.isCleansed(level)) {
                    continue;
                }
                // Process each player in the current level
                for (Player player : level.players()) {
                    spawnNewObsidianNearPlayer(player, level);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Client levels and chunks that are not full LevelChunks are ignored.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!(event.getChunk() instanceof LevelChunk chunk)) {
            return;
        }
        if (Purification.isCleansed(serverLevel)) {
            Purification.enqueueChunk(serverLevel, chunk.getPos());
        }
    }

    /**
     * Picks one position uniformly from every candidate in range and replaces that solid block
     * itself, not the air above it.
     */
    public static void spawnNewObsidianNearPlayer(Player player, Level level) {
        BlockPos playerPos = player.blockPosition();
        // Two chunks, which getBlocksWithAirAbove turns into 32 blocks on each side.
        int chunkRadius = 2;

        // Get a list of valid block positions with air directly above
        List<BlockPos> validPositions = getBlocksWithAirAbove(level, playerPos, chunkRadius);

        if (!validPositions.isEmpty()) {
            Random random = new Random();
            // Select a random valid position
            BlockPos chosenPos = validPositions.get(random.nextInt(validPositions.size()));
            // UPDATE_ALL updates neighbours and sends the change to clients.
            level.setBlock(chosenPos, CorruptionMod.NEW_OBSIDIAN.get().defaultBlockState(), Block.UPDATE_ALL);
            
            // A null player sends the sound to everyone nearby, including this player; the
            // coordinates are the block's corner, not its centre.
            level.playSound(null, chosenPos.getX(), chosenPos.getY(), chosenPos.getZ(), SoundEvents.WARDEN_AMBIENT, SoundSource.BLOCKS, 0.1F, 1.0F);
            level.playSound(null, chosenPos.getX(), chosenPos.getY(), chosenPos.getZ(), SoundEvents.SCULK_CLICKING, SoundSource.BLOCKS, 0.1F, 1.0F);
            System.out.println("SetBlock");
        } else {
            System.out.println("Empty");
        }
    }

    // Helper method to get a list of block positions that have air directly above
    public static List<BlockPos> getBlocksWithAirAbove(Level level, BlockPos center, int chunkRadius) {
        List<BlockPos> validPositions = new ArrayList<>();
        // With a radius of 2 this scans 65 by 65 columns and 21 heights, 88,725 positions, each
        // with two getBlockState reads, on the server thread.
        int blockRadius = chunkRadius * 16; // Convert chunk radius to block radius

        for (int x = center.getX() - blockRadius; x <= center.getX() + blockRadius; x++) {
            for (int z = center.getZ() - blockRadius; z <= center.getZ() + blockRadius; z++) {
                // Only 10 blocks below to 10 above the player's feet are checked, so surfaces
                // farther away vertically are never chosen.
                for (int y = center.getY() - 10; y <= center.getY() + 10; y++) {
                    BlockPos currentPos = new BlockPos(x, y, z);
                    BlockState currentState = level.getBlockState(currentPos);
                    BlockState aboveState = level.getBlockState(currentPos.above());

                    // Add to the list if the block is not air, the block above is air, and it's not bedrock
                    if (!currentState.isAir() && aboveState.isAir() && currentState.getBlock() != Blocks.BEDROCK) {
                        validPositions.add(currentPos);
                    }
                }
            }
        }
        return validPositions;
    }
}
