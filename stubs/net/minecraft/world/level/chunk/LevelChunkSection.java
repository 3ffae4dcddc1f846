// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

import java.util.*;
import java.util.function.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

/**
 * Unset cells read as air, and maybeHas tests every stored cell rather than a palette.
 */
public class LevelChunkSection {
    private final BlockState[] states = new BlockState[4096];
    private int nonAirCount;

    public BlockState getBlockState(int x, int y, int z) { return Objects.requireNonNullElse(states[y << 8 | z << 4 | x], Blocks.AIR.defaultBlockState()); }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        BlockState old = getBlockState(x, y, z);
        states[y << 8 | z << 4 | x] = state;
        nonAirCount += (state.isAir() ? 0 : 1) - (old.isAir() ? 0 : 1);
        return old;
    }

    public boolean hasOnlyAir() { return nonAirCount == 0; }

    public boolean maybeHas(Predicate<BlockState> predicate) { return Arrays.stream(states).anyMatch(state -> state != null && predicate.test(state)); }
}
