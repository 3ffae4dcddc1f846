// Stand-in for NeoForge: config values in a TOML file, corrected by night-config.
package net.neoforged.neoforge.common;

import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new LinkedHashMap<>();
    private Config config;

    public void load(Path file) throws Exception {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            loaded.load();
            if (spec.correct(loaded, (action, path, incorrect, corrected) -> loaded.setComment(path, comments.get(String.join(".", path)))) > 0) {
                loaded.save();
            }
            config = loaded;
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment += " " + comment + "\n";
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(), path, defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(), path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public BooleanValue define(String path, boolean defaultValue) { return define(new BooleanValue(), path, defaultValue, o -> o instanceof Boolean); }

        private <V extends ConfigValue<?>> V define(V value, String path, Object defaultValue, Predicate<Object> valid) {
            spec.spec.define(path, defaultValue, valid);
            spec.comments.put(path, comment.stripTrailing());
            comment = "";
            ((ConfigValue<?>) value).spec = spec;
            ((ConfigValue<?>) value).path = path;
            return value;
        }

        public ModConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private ModConfigSpec spec;
        private String path;

        /**
         * Reading a value before its file is loaded throws a NullPointerException here, where
         * NeoForge fails with an IllegalStateException.
         */
        Object raw() { return spec.config.get(path); }

        @Override
        public T get() { return (T) raw(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        @Override
        public Double get() { return ((Number) raw()).doubleValue(); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        @Override
        public Integer get() { return ((Number) raw()).intValue(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
}
