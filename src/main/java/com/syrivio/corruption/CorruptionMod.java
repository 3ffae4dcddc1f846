/*
 * Entry point of the mod. It creates deferred registers for blocks, items and attachment types
 * under the id corruption, and declares the new obsidian block and a long-valued entity
 * attachment. Its constructor adds the block's item, binds each register to the mod event bus and
 * registers the common config. Deferred entries resolve only after their registry event fires, so
 * get() on them belongs after mod loading.
 */
package com.syrivio.corruption;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(CorruptionMod.MODID)
public class CorruptionMod {
    public static final String MODID = "corruption";

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, MODID);

    public static final DeferredBlock<NewObsidianBlock> NEW_OBSIDIAN = BLOCKS.register("new_obsidian", NewObsidianBlock::new);

    /** Game time of the last hot-floor damage an entity took from new obsidian. */
    public static final Supplier<AttachmentType<Long>> OBSIDIAN_DAMAGE_TIME = ATTACHMENT_TYPES.register(
            "obsidian_damage_time", () -> AttachmentType.builder(() -> 0L).build());

    public CorruptionMod(IEventBus modEventBus, ModContainer modContainer) {
        // The supplier delays NEW_OBSIDIAN.get() until items register, which comes after blocks.
        ITEMS.register("new_obsidian", () -> new BlockItem(NEW_OBSIDIAN.get(), new Item.Properties()));
        // Each register must be bound to the mod bus, or its entries never register.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ATTACHMENT_TYPES.register(modEventBus);
        // The common type makes NeoForge keep the file config/corruption-common.toml, which the
        // tests read.
        modContainer.registerConfig(ModConfig.Type.COMMON, ModConfigHandler.COMMON_CONFIG);
    }
}
