// Stand-in for NeoForge: loads the mods of META-INF/neoforge.mods.toml as NeoForge does.
package net.neoforged.fml;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();

    public static synchronized void load(Path gameDir) throws Exception {
        if (MODS.isEmpty()) {
            loadMods();
        }
        for (ModContainer mod : MODS) {
            mod.loadConfigs(gameDir.resolve("config"));
        }
    }

    private static void loadMods() throws Exception {
        Objects.requireNonNull(Items.OBSIDIAN); // the game's own blocks and items come first
        Path modsToml = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI());
        Path root = modsToml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
        }
        for (Config info : new TomlParser().parse(Files.readString(modsToml)).<List<Config>>get("mods")) {
            String modId = info.get("modId");
            IEventBus modBus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(modId);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    // Only a public constructor taking exactly an event bus and a container works
                    // here, while NeoForge accepts other parameter lists too.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                } else if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.GAME ? NeoForge.EVENT_BUS : modBus).register(type);
                }
            }
            // Registration events cover only blocks, items and attachment types, posted to each
            // mod's bus right after its setup, while NeoForge posts them for every registry.
            for (ResourceKey<?> registry : List.of(Registries.BLOCK, Registries.ITEM, NeoForgeRegistries.Keys.ATTACHMENT_TYPES)) {
                modBus.post(new RegisterEvent(registry));
            }
            MODS.add(container);
        }
    }
}
