// Stand-in for NeoForge.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /**
     * Required here, while NeoForge defaults modid to an empty string.
     */
    String modid();

    Bus bus() default Bus.GAME;

    enum Bus { GAME, MOD }
}
