// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

/** Who runs a command: a player, or the console when the entity is null. */
public class CommandSourceStack {
    private final Entity entity;

    public CommandSourceStack(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }

    public void sendFailure(Component message) {
        // The message is always printed to the console, whoever the source is.
        MinecraftServer.print("[failure] " + message.getString());
    }
}
