// Stand-in for Minecraft.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Warden extends Mob {
    /**
     * Extends Mob directly here, while Minecraft puts Monster in between.
     */
    public Warden(EntityType<? extends Warden> type, Level level) { super(type, level); }
}
