// Stand-in for Minecraft.
package net.minecraft.server.players;

public record PlayerList(int getViewDistance) {}
