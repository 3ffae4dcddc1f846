// Stand-in for Minecraft.
package net.minecraft.commands.arguments.coordinates;

import java.util.*;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;

public class BlockPosArgument implements ArgumentType<BlockPos> {
    public static BlockPosArgument blockPos() { return new BlockPosArgument(); }

    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) { return context.getArgument(name, BlockPos.class); }

    @Override
    public BlockPos parse(Deque<String> tokens) throws CommandSyntaxException {
        try {
            // Takes whole numbers only; Minecraft also accepts ~ and ^ relative coordinates.
            return new BlockPos(Integer.parseInt(tokens.remove()), Integer.parseInt(tokens.remove()), Integer.parseInt(tokens.remove()));
        } catch (RuntimeException e) {
            throw new CommandSyntaxException("Expected a position: x y z, whole numbers");
        }
    }
}
