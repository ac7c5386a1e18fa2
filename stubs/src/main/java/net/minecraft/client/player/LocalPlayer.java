// Stand-in for Minecraft's client (not the game): only what the console server and the channel call.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/** A player's client-side copy: position, look and shift copied from the ServerPlayer it is connected to. */
public class LocalPlayer extends Player {
    /** The server's side of this client's connection. */
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(EntityType.PLAYER, new ClientLevel());
        this.serverPlayer = serverPlayer;
        moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
        setShiftKeyDown(serverPlayer.isShiftKeyDown());
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // The message goes to the ServerPlayer, where the game shows it on this client.
        serverPlayer.displayClientMessage(message, actionBar);
    }
}
