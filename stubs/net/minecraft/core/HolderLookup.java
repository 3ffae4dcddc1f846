// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.*;

public interface HolderLookup {
    class Provider {
        /**
         * Holds silk touch only; Minecraft's lookup has all enchantments.
         */
        private final Map<ResourceKey<?>, Holder<?>> holders =
                Map.of(Enchantments.SILK_TOUCH, new Holder.Reference<>(Enchantments.SILK_TOUCH, new Enchantment()));

        public <T> Holder<T> holderOrThrow(ResourceKey<T> key) { return (Holder<T>) Objects.requireNonNull(holders.get(key), "Missing " + key); }
    }
}
