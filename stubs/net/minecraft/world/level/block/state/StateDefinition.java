// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.*;

/**
 * Holds only the one default state, not every combination of property values.
 */
public record StateDefinition<O, S>(S any) {
    public static class Builder<O, S> {
        public final Map<Property<?>, Comparable<?>> defaults = new HashMap<>();

        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> property : properties) {
                defaults.put(property, property.getDefault());
            }
            return this;
        }
    }
}
