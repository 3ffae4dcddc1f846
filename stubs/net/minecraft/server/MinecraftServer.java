// Stand-in for Minecraft.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider();
    private final PlayerList playerList = new PlayerList(10);
    private final Commands commands = new Commands();

    /**
     * Builds all three levels and posts RegisterCommandsEvent at once; Minecraft creates its
     * levels only when the server starts.
     */
    public MinecraftServer(Path gameDir) throws Exception {
        ModLoader.load(gameDir);
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(key, new ServerLevel(this, key, gameDir.resolve("world/" + key.location().path())));
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public HolderLookup.Provider registryAccess() { return registries; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack("Server", overworld(), 4); }

    public void tickServer() {
        // No ServerTickEvent.Pre is posted here, unlike NeoForge.
        levels.values().forEach(ServerLevel::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void stopServer() { levels.values().forEach(level -> level.getDataStorage().save()); }
}
