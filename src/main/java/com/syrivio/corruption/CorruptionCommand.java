/*
 * Registers the /corruption command on the game event bus for sources with permission level 2 or
 * more. The cleanse branch calls Purification.cleanseAll with the source's level and turns a false
 * answer into a failure with result 0. The disablespread branch reads a block position and passes
 * it, with the level, to the registered new obsidian block's checkAndDisableSpread. Both branches
 * return 1 when they report success.
 */
package com.syrivio.corruption;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** /corruption cleanse and /corruption disablespread x y z, for operators. */
@EventBusSubscriber(modid = "corruption", bus = EventBusSubscriber.Bus.GAME)
public class CorruptionCommand {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The requirement sits on the root literal, so a source below level 2 reaches neither
        // branch.
        event.getDispatcher().register(Commands.literal("corruption")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("cleanse").executes(context -> {
                    CommandSourceStack source = context.getSource();
                    if (!Purification.cleanseAll(source.getLevel())) {
                        source.sendFailure(Component.literal("The world is already cleansed."));
                        return 0;
                    }
                    source.sendSuccess(() -> Component.literal("Purification started in every dimension."), true);
                    return 1;
                }))
                .then(Commands.literal("disablespread").then(Commands.argument("pos", BlockPosArgument.blockPos()).executes(context -> {
                    BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                    // Nothing here checks that pos holds new obsidian, and the command returns 1
                    // whatever checkAndDisableSpread finds.
                    CorruptionMod.NEW_OBSIDIAN.get().checkAndDisableSpread(context.getSource().getLevel(), pos);
                    context.getSource().sendSuccess(() -> Component.literal("Spread disabled from " + pos + "."), true);
                    return 1;
                }))));
    }
}
