// Stand-in for Minecraft.
package net.minecraft.core;

public final class SectionPos {
    public static int blockToSectionCoord(int block) { return block >> 4; }
    public static int sectionToBlockCoord(int section, int offset) { return (section << 4) + offset; }
}
