// Stand-in for Minecraft: sounds, particles and scheduled ticks are recorded in effects.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;

/**
 * Build height is fixed at -64 to 319 for every dimension, and isClientSide is always false.
 * setBlock ignores its flags and sends no neighbor or client updates; it only calls onPlace when
 * the state changes. scheduleTick keeps no delay, so a scheduled tick never runs.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
    public static final ResourceKey<Level> NETHER = dimension("the_nether");
    public static final ResourceKey<Level> END = dimension("the_end");

    public final RandomSource random = RandomSource.create();
    public final List<String> effects = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final DamageSources damageSources = new DamageSources();

    private static ResourceKey<Level> dimension(String name) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("dimension"), ResourceLocation.withDefaultNamespace(name));
    }

    public abstract LevelChunk getChunk(int x, int z);
    public boolean isClientSide() { return false; }
    public long getGameTime() { return gameTime; }
    public DamageSources damageSources() { return damageSources; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    private LevelChunkSection section(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getSections()[(pos.getY() + 64) >> 4]; }

    public BlockState getBlockState(BlockPos pos) {
        return pos.getY() < -64 || pos.getY() >= 320 ? Blocks.AIR.defaultBlockState() : section(pos).getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < -64 || pos.getY() >= 320) {
            return false;
        }
        BlockState old = section(pos).setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state);
        if (!old.equals(state) && !isClientSide()) {
            state.getBlock().onPlace(state, this, pos, old, false);
        }
        return true;
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) { effects.add("tick " + pos); }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        effects.add("sound " + sound.location() + " " + x + " " + y + " " + z);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        effects.add("particle " + particle.name() + " " + x + " " + y + " " + z);
    }
}
