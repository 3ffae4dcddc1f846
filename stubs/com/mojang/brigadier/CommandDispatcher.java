// Stand-in for Mojang's brigadier.
package com.mojang.brigadier;

import java.util.*;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        // This splits on whitespace only; brigadier's reader also parses quoted strings.
        return root.run(new ArrayDeque<>(List.of(input.trim().split("\\s+"))), new HashMap<>(), source);
    }
}
