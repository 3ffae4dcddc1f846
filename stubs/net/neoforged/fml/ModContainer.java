// Stand-in for NeoForge.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;

import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new LinkedHashMap<>();

    ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }

    void loadConfigs(Path configDir) throws Exception {
        for (ModConfig.Type type : configs.keySet()) {
            configs.get(type).load(configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
        }
    }
}
