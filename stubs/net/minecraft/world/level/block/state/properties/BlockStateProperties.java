// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.*;

/**
 * No value range is kept, so LEVEL takes any integer, unlike Minecraft's 0 to 15.
 */
public final class BlockStateProperties {
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final BooleanProperty CAN_SUMMON = BooleanProperty.create("can_summon");
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing", Direction.NORTH);
    public static final Property<SlabType> SLAB_TYPE = new Property<>("type", SlabType.BOTTOM);
    public static final Property<Integer> LEVEL = new Property<>("level", 0);
}
