// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource hotFloor = new DamageSource("hotFloor");

    public DamageSource hotFloor() { return hotFloor; }
}
