// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Every block is a plain Block with default properties, so none ticks randomly or acts on placing
 * or stepping. WATER and SCULK_SHRIEKER are not LiquidBlock or SculkShriekerBlock. Each gets only
 * the listed state properties: stairs lack half and shape, and the shrieker lacks shrieking and
 * waterlogged.
 */
public final class Blocks {
    public static final Block AIR = block(), STONE = block(), BEDROCK = block(), OBSIDIAN = block(), CRYING_OBSIDIAN = block(), SCULK_SENSOR = block();
    public static final Block SEAGRASS = block(), TALL_SEAGRASS = block(), KELP = block(), KELP_PLANT = block(), LILY_PAD = block();
    public static final Block WATER = block(LiquidBlock.LEVEL), SCULK_SHRIEKER = block(SculkShriekerBlock.CAN_SUMMON);
    public static final Block DEAD_BRAIN_CORAL = waterloggable(), DEAD_BUBBLE_CORAL = waterloggable(), DEAD_FIRE_CORAL = waterloggable(), DEAD_HORN_CORAL = waterloggable(), DEAD_TUBE_CORAL = waterloggable();
    public static final Block DEAD_BRAIN_CORAL_FAN = waterloggable(), DEAD_BUBBLE_CORAL_FAN = waterloggable(), DEAD_FIRE_CORAL_FAN = waterloggable(), DEAD_HORN_CORAL_FAN = waterloggable(), DEAD_TUBE_CORAL_FAN = waterloggable();
    public static final Block COPPER_BLOCK = block(), CUT_COPPER = block(), CUT_COPPER_SLAB = slab(), CUT_COPPER_STAIRS = stairs();
    public static final Block EXPOSED_COPPER = block(), EXPOSED_CUT_COPPER = block(), EXPOSED_CUT_COPPER_SLAB = slab(), EXPOSED_CUT_COPPER_STAIRS = stairs();
    public static final Block WEATHERED_COPPER = block(), WEATHERED_CUT_COPPER = block(), WEATHERED_CUT_COPPER_SLAB = slab(), WEATHERED_CUT_COPPER_STAIRS = stairs();
    public static final Block OXIDIZED_COPPER = block(), OXIDIZED_CUT_COPPER = block(), OXIDIZED_CUT_COPPER_SLAB = slab(), OXIDIZED_CUT_COPPER_STAIRS = stairs();
    public static final Block WAXED_COPPER_BLOCK = block(), WAXED_CUT_COPPER = block(), WAXED_CUT_COPPER_SLAB = slab(), WAXED_CUT_COPPER_STAIRS = stairs();
    public static final Block WAXED_EXPOSED_COPPER = block(), WAXED_EXPOSED_CUT_COPPER = block(), WAXED_EXPOSED_CUT_COPPER_SLAB = slab(), WAXED_EXPOSED_CUT_COPPER_STAIRS = stairs();
    public static final Block WAXED_WEATHERED_COPPER = block(), WAXED_WEATHERED_CUT_COPPER = block(), WAXED_WEATHERED_CUT_COPPER_SLAB = slab(), WAXED_WEATHERED_CUT_COPPER_STAIRS = stairs();
    public static final Block WAXED_OXIDIZED_COPPER = block(), WAXED_OXIDIZED_CUT_COPPER = block(), WAXED_OXIDIZED_CUT_COPPER_SLAB = slab(), WAXED_OXIDIZED_CUT_COPPER_STAIRS = stairs();

    private static Block waterloggable() { return block(BlockStateProperties.WATERLOGGED); }

    private static Block slab() { return block(BlockStateProperties.SLAB_TYPE, BlockStateProperties.WATERLOGGED); }

    private static Block stairs() { return block(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.WATERLOGGED); }

    private static Block block(Property<?>... properties) {
        return new Block(Block.Properties.of()) {
            @Override
            protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
                builder.add(properties);
            }
        };
    }
}
