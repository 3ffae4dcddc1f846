// Stand-in for Minecraft.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent WARDEN_AMBIENT = new SoundEvent("entity.warden.ambient");
    public static final SoundEvent SCULK_CLICKING = new SoundEvent("block.sculk_sensor.clicking");
    public static final SoundEvent LAVA_EXTINGUISH = new SoundEvent("block.lava.extinguish");
}
