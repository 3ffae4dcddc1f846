/*
 * Base for the tests. Each start writes a [general] config into a JUnit temporary folder and
 * starts a new server there. It seeds the overworld random with 1 so rolls repeat, and fills chunk
 * (0, 0) at y 63 with stone under a player. The helpers set and read overworld blocks, tick the
 * server, run console commands and count new obsidian over that chunk's full height.
 */
package com.syrivio.corruption;

import java.nio.file.*;

import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

abstract class ServerTest {
    /**
     * Tests may point this at a subfolder to start a second server with its own config and world.
     */
    @TempDir
    Path dir;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;
    NewObsidianBlock block;

    /** Starts with these [general] config lines and a player on stone at y 63 over chunk (0, 0). */
    void start(String general) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/corruption-common.toml"), "[general]\n" + general);
        server = new MinecraftServer(dir);
        level = server.overworld();
        // Seeding after construction makes every test draw the same sequence.
        level.random.setSeed(1);
        block = CorruptionMod.NEW_OBSIDIAN.get();
        player = ground(level, Blocks.STONE);
    }

    static ServerPlayer ground(ServerLevel level, Block type) {
        // i % 16 and i / 16 cover x and z 0 to 15, all of chunk (0, 0).
        for (int i = 0; i < 256; i++) {
            level.setBlock(new BlockPos(i % 16, 63, i / 16), type.defaultBlockState(), Block.UPDATE_ALL);
        }
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(8.5, 64, 8.5, 0, 0);
        level.addFreshEntity(player);
        return player;
    }

    void set(BlockPos pos, Block type) { level.setBlock(pos, type.defaultBlockState(), 3); }

    void corrupt(int x, int y, int z) { set(new BlockPos(x, y, z), block); }

    BlockState get(BlockPos pos) { return level.getBlockState(pos); }

    BlockState get(int x, int y, int z) { return get(new BlockPos(x, y, z)); }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    int console(String command) { return server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command); }

    static int count(ServerLevel level) {
        int count = 0;
        for (int i = 0; i < 256 * 384; i++) {
            // i runs over 256 * 384 positions with x = i % 16, z = i / 16 % 16 and y = i / 256 -
            // 64, so i = 300 gives (12, -63, 2).
            count += level.getBlockState(new BlockPos(i % 16, i / 256 - 64, i / 16 % 16)).is(CorruptionMod.NEW_OBSIDIAN.get()) ? 1 : 0;
        }
        return count;
    }
}
