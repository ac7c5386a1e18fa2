// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.server.players;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Players by name; their persistent data is kept in <folder>/<uuid>.dat. */
public class PlayerList {
    private final MinecraftServer server;
    private final Path folder;
    private final Map<String, ServerPlayer> known = new HashMap<>();

    public PlayerList(MinecraftServer server, Path folder) {
        this.server = server;
        this.folder = folder;
    }

    public List<ServerPlayer> getPlayers() { return server.overworld().players(); }

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer player : getPlayers()) if (player.getUUID().equals(id)) return player;
        return null;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : getPlayers()) if (player.getScoreboardName().equals(name)) return player;
        // Throws here, while the real list returns null when no player has that name.
        throw new IllegalArgumentException("No player online named " + name);
    }

    /** Logs the player in at 0 64 0, looking south. */
    public ServerPlayer placeNewPlayer(String name) {
        // The same player object is reused on each login here; the real server makes a new one.
        ServerPlayer player = known.computeIfAbsent(name, n -> {
            ServerPlayer created = new ServerPlayer(server.overworld(), n);
            Path file = file(created);
            if (Files.exists(file)) created.getPersistentData().merge(NbtIo.read(file));
            return created;
        });
        player.setRemoved(false);
        player.moveTo(0, 64, 0, 0, 0);
        server.overworld().addFreshEntity(player);
        server.getEventBus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A new player for the dead one, at the world spawn. */
    public ServerPlayer respawn(ServerPlayer dead) {
        server.overworld().removePlayer(dead);
        ServerPlayer player = new ServerPlayer(server.overworld(), dead.getScoreboardName());
        player.restoreFrom(dead);
        player.moveTo(0, 64, 0, 0, 0);
        known.put(dead.getScoreboardName(), player);
        server.overworld().addFreshEntity(player);
        return player;
    }

    public void remove(ServerPlayer player) {
        server.overworld().removePlayer(player);
        // Only the persistent data is written; the real list saves the whole player, position and
        // inventory included.
        NbtIo.write(player.getPersistentData(), file(player));
    }

    public void saveAll() {
        for (ServerPlayer player : known.values()) NbtIo.write(player.getPersistentData(), file(player));
    }

    private Path file(ServerPlayer player) { return folder.resolve(player.getUUID() + ".dat"); }
}
