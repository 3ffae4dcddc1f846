// Stand-in for Minecraft.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class MobEffects {
    public static final Holder<MobEffect> DARKNESS = new Holder.Reference<>(
            new ResourceKey<>(ResourceLocation.withDefaultNamespace("mob_effect"), ResourceLocation.withDefaultNamespace("darkness")), new MobEffect());
}
