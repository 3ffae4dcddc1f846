/*
 * Tests purification through console and player command sources. They cover who may cleanse, the
 * per-dimension cleansed flag and its save across restarts, and how loaded corruption disappears
 * over ticks. They also check the cleaning of chunks that load again, and disablespread acting
 * only on blocks connected to the given one.
 */
package com.syrivio.corruption;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

import net.minecraft.core.BlockPos;

class PurificationTest extends ServerTest {
    @BeforeEach
    void start() throws Exception { start("checkIntervalSeconds = 3600\n"); }

    void cleansed(boolean cleansed) { server.getAllLevels().forEach(each -> assertEquals(cleansed, Purification.isCleansed(each))); }

    @Test
    void anOperatorsCleanseEvaporatesTheLoadedCorruptionSixteenSectionsAChunkAtATime() {
        // One block goes at the bottom of each of 17 sections, from y -64 up to y 192.
        for (int section = 0; section < 17; section++) {
            corrupt(1, -64 + 16 * section, 1);
        }
        // A player source gets 0 and leaves every level uncleansed.
        assertEquals(0, server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/corruption cleanse"));
        assertEquals(0, console("/corruption clean"));
        cleansed(false);
        assertEquals(1, console("/corruption cleanse"));
        assertEquals(0, console("/corruption cleanse"));
        cleansed(true);
        for (int i = 0; i < 100 && count(level) == 17; i++) {
            tick(1);
        }
        // One tick removes 16 of the 17, leaving y 192; smoke at y -63.4 marks the block removed
        // at y -64.
        assertEquals(1, count(level));
        assertTrue(get(1, 192, 1).is(block) && level.effects.contains("particle smoke 1.5 -63.4 1.5"));
    }

    @Test
    void chunksLoadedAgainInACleansedWorldAreCleanedAndRandomTicksEvaporate() {
        console("/corruption cleanse");
        for (int visit = 0; visit < 2; visit++) {
            corrupt(8, 63, 8);
            // 1000 blocks away, chunk (0, 0) unloads; coming back loads it again, and the reloaded
            // chunk must be clean.
            player.moveTo(1000, 64, 1000, 0, 0);
            tick(1);
            assertFalse(level.getChunkSource().hasChunk(0, 0));
            player.moveTo(8.5, 64, 2.5, 0, 0);
            tick(1);
            assertEquals(0, count(level));
        }
        corrupt(4, 63, 4);
        // In a cleansed world a random tick removes the block and leaves the stone at (5, 63, 4)
        // as it was.
        block.randomTick(block.defaultBlockState(), level, new BlockPos(4, 63, 4), level.random);
        assertEquals(0, count(level));
        assertTrue(get(4, 63, 4).isAir() && !get(5, 63, 4).isAir());
    }

    @Test
    void theCleansedFlagOfEachDimensionSurvivesARestart() throws Exception {
        console("/corruption cleanse");
        // Saving through stopServer is what lets the restart on the same folder read the flag.
        server.stopServer();
        start();
        cleansed(true);
        dir = dir.resolve("other");
        start();
        cleansed(false);
    }

    @Test
    void disableSpreadStopsTheCorruptionConnectedToThatBlockOnly() {
        corrupt(4, 63, 4);
        // (5, 64, 5) touches (4, 63, 4) only diagonally yet counts as connected, while (12, 63,
        // 12) does not.
        corrupt(5, 64, 5);
        corrupt(12, 63, 12);
        assertEquals(1, console("/corruption disablespread 4 63 4"));
        assertEquals(1, console("/corruption disablespread 0 63 0"));
        assertEquals(0, console("/corruption disablespread 4 sixty 4"));
        for (int i = 0; i < 2000; i++) {
            block.randomTick(get(4, 63, 4), level, new BlockPos(4, 63, 4), level.random);
        }
        assertEquals(3, count(level));
        assertFalse(get(5, 64, 5).getValue(NewObsidianBlock.CAN_SPREAD));
        assertTrue(get(12, 63, 12).getValue(NewObsidianBlock.CAN_SPREAD));
    }
}
