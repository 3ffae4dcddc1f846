/*
 * Keeps a persistent per-level flag recording whether that level is cleansed, stored in the
 * level's data storage. get either loads the saved copy or creates a new one that starts out
 * false.
 */
package com.syrivio.corruption;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public class CorruptionState extends SavedData {
    private static final String DATA_NAME = "corruption_state";
    private static final String CLEANSED_KEY = "Cleansed";

    private boolean cleansed;

    public static CorruptionState get(ServerLevel level) {
        // Returns the same instance on every call for a given level, so callers share and mutate
        // one flag.
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(CorruptionState::new, CorruptionState::load, DataFixTypes.LEVEL),
                DATA_NAME
        );
    }

    private static CorruptionState load(CompoundTag tag, HolderLookup.Provider registries) {
        CorruptionState state = new CorruptionState();
        // A missing key reads as false, so data saved without it loads as not cleansed.
        state.cleansed = tag.getBoolean(CLEANSED_KEY);
        return state;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean(CLEANSED_KEY, cleansed);
        return tag;
    }

    public boolean isCleansed() {
        return cleansed;
    }

    public void setCleansed(boolean cleansed) {
        this.cleansed = cleansed;
        // Marking the data dirty is what makes the new value get written on the next save; without
        // it the change would be lost on reload.
        this.setDirty();
    }
}
