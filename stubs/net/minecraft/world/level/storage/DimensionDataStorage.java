// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path folder;
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(Path folder, HolderLookup.Provider registries) {
        this.folder = folder;
        this.registries = registries;
    }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Data is kept as a name.toml file here, where Minecraft reads and writes compressed NBT
        // in name.dat.
        return (T) cache.computeIfAbsent(name, key -> Files.exists(folder.resolve(key + ".toml"))
                ? factory.deserializer().apply(CompoundTag.read(folder.resolve(key + ".toml")), registries) : factory.constructor().get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                data.save(new CompoundTag(), registries).write(folder.resolve(name + ".toml"));
                data.setDirty(false);
            }
        });
    }
}
