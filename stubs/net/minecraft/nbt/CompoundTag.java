// Stand-in for Minecraft, kept on disk as TOML through night-config.
package net.minecraft.nbt;

import java.nio.file.*;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.core.io.*;
import com.electronwill.nightconfig.toml.*;

public class CompoundTag {
    private Config values = Config.inMemory();

    public void putBoolean(String key, boolean value) { values.set(key, value); }

    public boolean getBoolean(String key) { return values.getOrElse(key, false); }

    /**
     * Minecraft's CompoundTag has no file methods, but this one does, and it throws when the file
     * is missing.
     */
    public static CompoundTag read(Path file) {
        CompoundTag tag = new CompoundTag();
        tag.values = new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR);
        return tag;
    }

    public void write(Path file) {
        file.getParent().toFile().mkdirs();
        new TomlWriter().write(values, file, WritingMode.REPLACE);
    }
}
