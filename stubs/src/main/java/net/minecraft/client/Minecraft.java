// Stand-in for Minecraft's client (not the game): only what the console server and the channel call.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

/** The client whose player acts at the console now. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }
}
