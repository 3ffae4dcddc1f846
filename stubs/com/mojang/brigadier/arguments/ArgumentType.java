// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.arguments;

import java.util.*;

import com.mojang.brigadier.exceptions.*;

public interface ArgumentType<T> {
    /**
     * Reads from a deque of tokens here, whereas brigadier parses from a StringReader.
     */
    T parse(Deque<String> tokens) throws CommandSyntaxException;
}
