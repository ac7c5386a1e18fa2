// Stand-in for Minecraft's client (not the game): only what the console server calls.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** A client's view of the world: client-side, holding no server players and adding no entities. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public List<ServerPlayer> players() { return List.of(); }

    @Override
    public boolean addFreshEntity(Entity entity) { return false; }
}
