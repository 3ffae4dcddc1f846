// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.commands.*;
import net.minecraft.world.entity.player.*;

/**
 * The command source has a fixed name and takes its level from the settable permissionLevel field.
 */
public class ServerPlayer extends Player {
    public int permissionLevel;

    public ServerPlayer(ServerLevel level) { super(level); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack("Player", (ServerLevel) level(), permissionLevel); }
}
