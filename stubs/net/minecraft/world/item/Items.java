// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.block.*;

public final class Items {
    public static final Item OBSIDIAN = new BlockItem(Blocks.OBSIDIAN, new Item.Properties());
    public static final Item CRYING_OBSIDIAN = new BlockItem(Blocks.CRYING_OBSIDIAN, new Item.Properties());
}
