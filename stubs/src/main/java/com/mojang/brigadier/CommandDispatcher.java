// Stand-in for Brigadier (not the real library): only what the mod and the console server call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> root = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        root.put(command.getLiteral(), command);
    }

    /** Walks the literal words; returns the command's result, or -1 when no command matches. */
    public int execute(String input, S source) {
        Map<String, LiteralArgumentBuilder<S>> children = root;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = children.get(word);
            // Brigadier throws CommandSyntaxException here; this returns -1.
            if (node == null) return -1;
            children = node.getChildren();
        }
        if (node == null || node.getCommand() == null) return -1;
        return node.getCommand().run(new CommandContext<>(source));
    }
}
