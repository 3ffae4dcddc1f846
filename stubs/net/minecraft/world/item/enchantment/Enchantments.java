// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.*;

public final class Enchantments {
    public static final ResourceKey<Enchantment> SILK_TOUCH =
            new ResourceKey<>(ResourceLocation.withDefaultNamespace("enchantment"), ResourceLocation.withDefaultNamespace("silk_touch"));
}
