/*
 * Turns a level's cleansed flag into gradual removal of new obsidian. cleanseAll sets the flag in
 * each level not yet cleansed and queues the loaded chunks near its players and spawn.
 * enqueueChunk adds a chunk to a FIFO queue, and a key set stops duplicate entries. tick must be
 * called repeatedly: each call drains up to two chunks and replaces their new obsidian with air.
 * Each removed block sends smoke, and a sound plays at a fixed interval.
 */
package com.syrivio.corruption;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

/**
 * Purification — once a level is marked cleansed, queued chunks have their
 * new obsidian replaced with air, a few chunks per tick, with smoke and an
 * occasional extinguish sound.
 */
public final class Purification {
    /**
     * Per-tick limits: chunks taken from the queue, and sections cleared in each chunk. The last
     * value is the interval, in removed blocks, between sounds.
     */
    private static final int CHUNKS_PER_TICK = 2;
    private static final int SECTIONS_PER_TICK = 16;
    private static final int EFFECT_ONE_IN = 48;

    private record Task(ServerLevel level, ChunkPos pos) {}
    /**
     * PENDING and QUEUED are shared by all levels and must stay in step: a key is in QUEUED
     * exactly while its task is waiting.
     */
    private static final Queue<Task> PENDING = new ArrayDeque<>();
    private static final Set<Long> QUEUED = new HashSet<>();
    /**
     * Counts removed blocks across all levels so sounds stay sparse.
     */
    private static int effectCounter;

    private Purification() {}

    public static boolean isCleansed(Level level) {
        // Client-side levels always report false.
        return level instanceof ServerLevel serverLevel && CorruptionState.get(serverLevel).isCleansed();
    }

    /** Declares Cleansed in every dimension and queues loaded chunks for evaporation. */
    public static boolean cleanseAll(ServerLevel origin) {
        // Returns true only if at least one level was newly marked. Levels already cleansed are
        // not queued again.
        boolean changed = false;
        for (ServerLevel level : origin.getServer().getAllLevels()) {
            CorruptionState state = CorruptionState.get(level);
            if (!state.isCleansed()) {
                state.setCleansed(true);
                enqueueLoadedArea(level);
                changed = true;
            }
        }
        return changed;
    }

    /** Queues a chunk for evaporation unless it is already queued. */
    public static void enqueueChunk(ServerLevel level, ChunkPos pos) {
        // Mixes the dimension id's hash into the upper 32 bits of the packed chunk position, so
        // equal coordinates in different dimensions usually get different keys.
        long key = ((long) level.dimension().location().hashCode() << 32) ^ pos.toLong();
        if (QUEUED.add(key)) {
            PENDING.add(new Task(level, pos));
        }
    }

    private static void enqueueLoadedArea(ServerLevel level) {
        // The radius is capped at 12, so each player adds at most a 25×25 square of chunks.
        int viewDistance = Math.min(12, level.getServer().getPlayerList().getViewDistance());
        for (ServerPlayer player : level.players()) {
            // Loaded chunks around each player.
            int chunkX = player.chunkPosition().x;
            int chunkZ = player.chunkPosition().z;
            for (int dx = -viewDistance; dx <= viewDistance; dx++) {
                for (int dz = -viewDistance; dz <= viewDistance; dz++) {
                    int x = chunkX + dx;
                    int z = chunkZ + dz;
                    // Only chunks that are already loaded are queued. Nothing is loaded or
                    // generated here.
                    if (level.getChunkSource().hasChunk(x, z)) {
                        enqueueChunk(level, new ChunkPos(x, z));
                    }
                }
            }
        }

        // Loaded chunks around the world spawn.
        ChunkPos spawnChunk = new ChunkPos(level.getSharedSpawnPos());
        // Adds a 9×9 square around the spawn, so the spawn area is covered even with no players
        // online.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                int x = spawnChunk.x + dx;
                int z = spawnChunk.z + dz;
                if (level.getChunkSource().hasChunk(x, z)) {
                    enqueueChunk(level, new ChunkPos(x, z));
                }
            }
        }
    }

    public static void tick() {
        for (int i = 0; i < CHUNKS_PER_TICK && !PENDING.isEmpty(); i++) {
            Task task = PENDING.poll();
            long key = ((long) task.level().dimension().location().hashCode() << 32) ^ task.pos().toLong();
            // The key is removed before processing, so the chunk can be queued again later.
            QUEUED.remove(key);
            evaporateChunk(task.level(), task.pos());
        }
    }

    /**
     * Replaces new obsidian with air, lowest sections first, in at most
     * SECTIONS_PER_TICK sections that may contain it.
     */
    private static void evaporateChunk(ServerLevel level, ChunkPos pos) {
        // A chunk unloaded since it was queued is dropped, not deferred.
        if (!level.getChunkSource().hasChunk(pos.x, pos.z)) {
            return;
        }
        LevelChunk chunk = level.getChunk(pos.x, pos.z);
        LevelChunkSection[] sections = chunk.getSections();
        // Maps a section's array index to its section Y. For a minimum build height of -64, index
        // 0 is section -4, which holds blocks -64 to -49.
        int minSectionY = SectionPos.blockToSectionCoord(chunk.getMinBuildHeight());

        // The budget counts only sections that may contain new obsidian. If more than 16 do, the
        // higher ones stay untouched unless the chunk is queued again.
        int budget = SECTIONS_PER_TICK;
        for (int i = 0; i < sections.length && budget > 0; i++) {
            LevelChunkSection section = sections[i];
            // maybeHas checks the section's palette, so sections without the block are skipped
            // before the 4096-block scan.
            if (section == null || section.hasOnlyAir() || !section.maybeHas(state -> state.is(CorruptionMod.NEW_OBSIDIAN.get()))) {
                continue;
            }
            budget--;
            int sectionY = minSectionY + i;
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        if (section.getBlockState(x, y, z).is(CorruptionMod.NEW_OBSIDIAN.get())) {
                            BlockPos blockPos = new BlockPos(
                                pos.getMinBlockX() + x,
                                SectionPos.sectionToBlockCoord(sectionY, y),
                                pos.getMinBlockZ() + z);
                            // UPDATE_ALL notifies neighbours and clients about the change.
                            level.setBlock(blockPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                            evaporateEffect(level, blockPos);
                        }
                    }
                }
            }
        }
    }

    private static void evaporateEffect(ServerLevel level, BlockPos pos) {
        // Sends three smoke particles spread about 0.35 blocks around the centre of the removed
        // block.
        level.sendParticles(ParticleTypes.SMOKE,
            pos.getX() + 0.5, pos.getY() + 0.6, pos.getZ() + 0.5,
            3, 0.35, 0.35, 0.35, 0.01);
        // With an interval of 48, the 48th, 96th and later removed blocks each play the sound.
        if (++effectCounter % EFFECT_ONE_IN == 0) {
            level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.15f, 1.8f);
        }
    }
}
