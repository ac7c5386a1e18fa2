// Stand-in for Brigadier (not the real library): only what the mod and the console server call.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    /**
     * Brigadier's run also declares CommandSyntaxException.
     */
    int run(CommandContext<S> context);
}
