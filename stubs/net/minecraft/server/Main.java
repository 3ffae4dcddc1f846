// Stand-in for the Minecraft server's start: the example. Arguments: ticks (default 1200, a
// minute) and the game folder (default run).
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;

import com.syrivio.corruption.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;

public final class Main {
    /**
     * Builds a demo world and prints counts, while Minecraft's Main parses options and starts a
     * dedicated server.
     */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 1 ? args[1] : "run"));
        ServerLevel level = server.overworld();
        for (int i = 0; i < 49 * 49; i++) {
            boolean pond = i % 49 > 27 && i % 49 < 33 && i / 49 > 27 && i / 49 < 33;
            level.setBlock(new BlockPos(i % 49 - 24, 63, i / 49 - 24), (pond ? Blocks.WATER : Blocks.STONE).defaultBlockState(), Block.UPDATE_ALL);
        }
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5, 64, 0.5, 0, 0);
        level.addFreshEntity(player);
        if (tick(server, args.length > 0 ? Integer.parseInt(args[0]) : 1200) > 0) {
            System.out.println("> /corruption cleanse");
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/corruption cleanse");
            tick(server, 100);
        }
        server.stopServer();
    }

    private static int tick(MinecraftServer server, int ticks) {
        List<BlockPos> corrupted = new ArrayList<>();
        int water = 0;
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
        for (int i = 0; i < 81 * 81 * 31; i++) {
            BlockPos pos = new BlockPos(i % 81 - 40, 50 + i / 81 / 81, i / 81 % 81 - 40);
            if (server.overworld().getBlockState(pos).is(CorruptionMod.NEW_OBSIDIAN.get())) {
                corrupted.add(pos);
            }
            water += server.overworld().getBlockState(pos).is(Blocks.WATER) ? 1 : 0;
        }
        System.out.println("After " + ticks + " ticks: " + corrupted.size() + " new obsidian block(s) " + corrupted.subList(0, Math.min(8, corrupted.size()))
                + (corrupted.size() > 8 ? "..." : "") + "; water left: " + water + " of 25");
        return corrupted.size();
    }
}
