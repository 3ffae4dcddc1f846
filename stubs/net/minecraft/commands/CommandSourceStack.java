// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(String name, ServerLevel getLevel, int permissionLevel) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * Ignores allowLogging; Minecraft broadcasts to operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { System.out.println("[" + name + "] " + message.get().getString()); }
    public void sendFailure(Component message) { System.out.println("[" + name + "] Error: " + message.getString()); }
}
