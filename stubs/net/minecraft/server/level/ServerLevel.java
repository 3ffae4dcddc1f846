// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.storage.*;

/**
 * Each tick tries three random blocks per non-empty section of every loaded chunk, where Minecraft
 * reads the randomTickSpeed rule. It also calls stepOn for every entity over a non-air block,
 * whether or not that entity moved. sendParticles records one particle and returns count, unlike
 * Minecraft, which sends to players and returns how many got it.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder) {
        this.server = server;
        this.dimension = dimension;
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"), server.registryAccess());
    }

    public MinecraftServer getServer() { return server; }
    public ResourceKey<Level> dimension() { return dimension; }
    @Override public LevelChunk getChunk(int x, int z) { return chunkSource.getChunk(x, z); }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
    public List<Entity> getAllEntities() { return entities.stream().filter(e -> !e.isRemoved()).toList(); }
    public List<ServerPlayer> players() { return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        addParticle(particle, x, y, z, 0, 0, 0);
        return count;
    }

    public void tick() {
        gameTime++;
        for (LevelChunk chunk : chunkSource.tick(server.getPlayerList().getViewDistance())) {
            for (int i = 0; i < 24; i++) {
                for (int n = 0; n < 3 && !chunk.getSections()[i].hasOnlyAir(); n++) {
                    BlockPos pos = new BlockPos(chunk.getPos().getMinBlockX() + random.nextInt(16), -64 + i * 16 + random.nextInt(16),
                            chunk.getPos().getMinBlockZ() + random.nextInt(16));
                    BlockState state = getBlockState(pos);
                    if (state.getBlock().isRandomlyTicking(state)) {
                        state.getBlock().randomTick(state, this, pos, random);
                    }
                }
            }
        }
        for (Entity entity : new ArrayList<>(entities)) {
            BlockPos below = BlockPos.containing(entity.getX(), entity.getY() - 0.2, entity.getZ());
            BlockState state = getBlockState(below);
            if (!entity.isRemoved() && !state.isAir()) {
                state.getBlock().stepOn(this, below, state, entity);
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
