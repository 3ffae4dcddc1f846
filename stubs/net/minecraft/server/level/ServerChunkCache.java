// Stand-in for Minecraft: chunks load when reached and unload when no player is near.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

/**
 * Unloading a chunk posts no ChunkEvent.Unload and keeps its blocks in the map for reuse, unlike
 * NeoForge on Minecraft, which posts that event and drops the chunk.
 */
public class ServerChunkCache {
    private final ServerLevel level;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Set<Long> loaded = new LinkedHashSet<>();

    ServerChunkCache(ServerLevel level) { this.level = level; }

    public boolean hasChunk(int x, int z) { return loaded.contains(ChunkPos.asLong(x, z)); }

    LevelChunk getChunk(int x, int z) {
        LevelChunk chunk = chunks.computeIfAbsent(ChunkPos.asLong(x, z), key -> new LevelChunk(new ChunkPos(x, z)));
        if (loaded.add(ChunkPos.asLong(x, z))) {
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level));
        }
        return chunk;
    }

    List<LevelChunk> tick(int viewDistance) {
        loaded.removeIf(key -> level.players().stream().noneMatch(player -> Math.abs(player.chunkPosition().x - chunks.get(key).getPos().x) <= viewDistance
                && Math.abs(player.chunkPosition().z - chunks.get(key).getPos().z) <= viewDistance));
        return loaded.stream().map(chunks::get).toList();
    }
}
