// Stand-in for Mojang's brigadier: a node of the command tree.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.*;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        arguments.add(argument);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /** Runs the rest of the command's words from this node; a child whose requirement the source fails is as if absent. */
    public int run(Deque<String> words, Map<String, Object> values, S source) throws CommandSyntaxException {
        if (words.isEmpty() && command != null) {
            return command.run(new CommandContext<>(source, values));
        }
        // The first matching child wins, with no backtracking; brigadier tries each relevant child
        // and keeps the best parse.
        for (ArgumentBuilder<S> child : arguments) {
            if (!words.isEmpty() && child.requirement.test(source) && (child.type != null || child.name.equals(words.peek()))) {
                if (child.type == null) {
                    words.poll();
                } else {
                    values.put(child.name, child.type.parse(words));
                }
                return child.run(words, values, source);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
