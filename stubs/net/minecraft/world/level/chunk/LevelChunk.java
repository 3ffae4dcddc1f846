// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;

/**
 * Always 24 sections starting at -64, whatever the dimension's height.
 */
public class LevelChunk extends ChunkAccess {
    private final ChunkPos pos;
    private final LevelChunkSection[] sections = new LevelChunkSection[24];

    public LevelChunk(ChunkPos pos) {
        this.pos = pos;
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new LevelChunkSection();
        }
    }

    public ChunkPos getPos() { return pos; }
    public LevelChunkSection[] getSections() { return sections; }
    public int getMinBuildHeight() { return -64; }
}
