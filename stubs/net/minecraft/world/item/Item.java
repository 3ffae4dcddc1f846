// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.world.level.block.*;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    /**
     * The properties are ignored here, while Minecraft reads stack size and other settings from
     * them.
     */
    public Item(Properties properties) {}

    public static class Properties {}
}
