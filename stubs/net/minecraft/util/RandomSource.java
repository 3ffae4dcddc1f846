// Stand-in for Minecraft.
package net.minecraft.util;

import java.util.*;

/**
 * Extends java.util.Random here, while Minecraft's RandomSource is an interface.
 */
public class RandomSource extends Random {
    private RandomSource() {}

    public static RandomSource create() { return new RandomSource(); }
}
