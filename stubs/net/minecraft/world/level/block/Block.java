// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;

/**
 * Only randomTicks is kept from Properties: sound, strength and noLootTable are ignored, and
 * ofFullCopy copies just that flag. getDrops always gives an empty list rather than rolling a loot
 * table. asItem gives null for a block with no item, where Minecraft gives air.
 */
public class Block {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = UPDATE_NEIGHBORS | UPDATE_CLIENTS;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private final Properties properties;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        this.properties = properties;
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        stateDefinition = new StateDefinition<>(new BlockState(this, builder.defaults));
        defaultBlockState = stateDefinition.any();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }

    public final BlockState defaultBlockState() { return defaultBlockState; }

    public boolean isRandomlyTicking(BlockState state) { return properties.randomTicks; }

    public Item asItem() { return Item.BY_BLOCK.get(this); }

    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {}

    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) { return List.of(); }

    public static class Properties {
        private boolean randomTicks;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(Block block) { return block.properties.randomTicks ? of().randomTicks() : of(); }

        public Properties randomTicks() {
            randomTicks = true;
            return this;
        }

        public Properties noLootTable() { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
    }
}
