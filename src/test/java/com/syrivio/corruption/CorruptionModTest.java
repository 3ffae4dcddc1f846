/*
 * Tests loading and the timed spread check. The first test starts a server with no config file and
 * checks the defaults written, and that the block and attachment resolve. It then restarts with an
 * out-of-range chance and expects it put back, while an interval of 1 stays. The second test runs
 * the check across three dimensions and expects one block, only in the overworld.
 */
package com.syrivio.corruption;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class CorruptionModTest extends ServerTest {
    @Test
    void loadsTheModWithItsDefaultConfigAndPutsAValueOutOfRangeBack() throws Exception {
        new MinecraftServer(dir);
        Path file = dir.resolve("config/corruption-common.toml");
        String toml = Files.readString(file);
        assertTrue(toml.contains("chancePercent = 3.0") && toml.contains("checkIntervalSeconds = 30") && toml.contains("enableWaterRemoval = true"), toml);
        assertFalse(new ItemStack(CorruptionMod.NEW_OBSIDIAN.get()).isEmpty());
        assertNotNull(CorruptionMod.OBSIDIAN_DAMAGE_TIME.get());

        // 150 is out of range for chancePercent, while an interval of 1 second is accepted.
        Files.writeString(file, toml.replace("= 3.0", "= 150").replace("= 30", "= 1"));
        new MinecraftServer(dir);
        assertEquals(3.0, ModConfigHandler.CHANCE_PERCENT.get());
        assertEquals(1, ModConfigHandler.CHECK_INTERVAL_SECONDS.get());
        assertTrue(Files.readString(file).contains("chancePercent = 3.0"));
    }

    @Test
    void everyIntervalEachPlayerOfAnUncleansedLevelGetsABlockInReachIfAny() throws Exception {
        start("chancePercent = 100\ncheckIntervalSeconds = 1\n");
        ground(server.getLevel(Level.NETHER), Blocks.BEDROCK);
        ground(server.getLevel(Level.END), Blocks.STONE);
        CorruptionState.get(server.getLevel(Level.END)).setCleansed(true);
        // One second is 20 ticks, so nothing may appear before the 20th.
        tick(19);
        assertEquals(0, count(level));
        tick(1);
        assertEquals(1, count(level));
        assertTrue(level.effects.get(0).startsWith("sound entity.warden.ambient"));
        // Bedrock ground and a cleansed End leave both of them at zero.
        assertEquals(0, count(server.getLevel(Level.NETHER)) + count(server.getLevel(Level.END)));
    }
}
