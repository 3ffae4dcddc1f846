// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class LiquidBlock extends Block {
    public static final Property<Integer> LEVEL = BlockStateProperties.LEVEL;

    private LiquidBlock() { super(Properties.of()); }
}
