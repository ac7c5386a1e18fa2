// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/** A logged-in player; its UUID comes from its name, as on an offline server. */
public class ServerPlayer extends Player {
    private final String name;

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getScoreboardName() { return name; }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // Prints to standard output; Minecraft sends the message to the client.
        MinecraftServer.print("[" + name + (actionBar ? " actionbar" : "") + "] " + message.getString());
    }

    /** Dies; the server puts a new player in its place at once. */
    @Override
    protected void die() {
        MinecraftServer.print("[" + name + " died]");
        super.die();
        ((ServerLevel) level()).getServer().getPlayerList().respawn(this);
    }

    /** Takes the dead player's inventory and, of its persistent data, only the persisted part. */
    public void restoreFrom(ServerPlayer old) {
        getInventory().replaceWith(old.getInventory());
        getPersistentData().put(PERSISTED_NBT_TAG, old.getPersistentData().getCompound(PERSISTED_NBT_TAG));
    }
}
