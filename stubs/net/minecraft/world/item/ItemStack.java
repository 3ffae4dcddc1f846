// Stand-in for Minecraft.
package net.minecraft.world.item;

import it.unimi.dsi.fastutil.objects.*;
import net.minecraft.core.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;

/**
 * No count is kept, so isEmpty is true only when the block has no item.
 */
public final class ItemStack {
    private final Item item;
    private final Object2IntOpenHashMap<Holder<Enchantment>> enchantments = new Object2IntOpenHashMap<>();

    public ItemStack(Block block) { this.item = block.asItem(); }

    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null; }
    public boolean isEnchanted() { return !enchantments.isEmpty(); }
    public ItemEnchantments getEnchantments() { return new ItemEnchantments(enchantments); }
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
}
