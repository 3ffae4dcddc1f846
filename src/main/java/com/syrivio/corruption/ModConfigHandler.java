package com.syrivio.corruption;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfigHandler {
    public static final ModConfigSpec COMMON_CONFIG;
    public static final ModConfigSpec.DoubleValue CHANCE_PERCENT;
    public static final ModConfigSpec.IntValue CHECK_INTERVAL_SECONDS;
    public static final ModConfigSpec.BooleanValue ENABLE_WATER_REMOVAL;

    static {
        ModConfigSpec.Builder COMMON_BUILDER = new ModConfigSpec.Builder();

        COMMON_BUILDER.comment("Configuration for Corruption Mod");

        // Add the double config value for the event chance
        CHANCE_PERCENT = COMMON_BUILDER
                .comment("Chance for the event to occur in percentage (0.0 to 100.0)")
                .defineInRange("general.chancePercent", 3.0, 0.0, 100.0);

        // Add the integer config value for how often to check in seconds
        CHECK_INTERVAL_SECONDS = COMMON_BUILDER
                .comment("Interval for the event check in seconds")
                .defineInRange("general.checkIntervalSeconds", 30, 1, 3600); // Min 1 sec, Max 1 hour

        // Add the boolean config value
        ENABLE_WATER_REMOVAL = COMMON_BUILDER
                .comment("Enable or disable water removal functionality")
                .define("general.enableWaterRemoval", true);

        // Must come after every define call, because values defined later would not be part of the
        // spec.
        COMMON_CONFIG = COMMON_BUILDER.build();
    }
}
