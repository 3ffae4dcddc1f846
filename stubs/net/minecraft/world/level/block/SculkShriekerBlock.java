// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class SculkShriekerBlock extends Block {
    public static final BooleanProperty CAN_SUMMON = BlockStateProperties.CAN_SUMMON;

    private SculkShriekerBlock() { super(Properties.of()); }
}
