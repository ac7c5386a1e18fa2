// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, Path dataFolder) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public PoiManager getPoiManager() { return new PoiManager(blocks); }
    /**
     * Fixed here; the real level returns the spawn stored in its level data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }

    @Override
    public List<ServerPlayer> players() { return players; }

    /** The entities in the level; a discarded one is gone at once, though the list drops it next tick. */
    public List<Entity> getAllEntities() { return entities.stream().filter(e -> !e.isRemoved()).toList(); }

    /** Posts EntityJoinLevelEvent; a cancelled join keeps the entity out. */
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (server.getEventBus().post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        if (entity instanceof ServerPlayer player) players.add(player);
        MinecraftServer.print("[+] #" + entity.getId() + " " + entity.getType() + " at "
                + MinecraftServer.format(entity.getX(), entity.getY(), entity.getZ()));
        return true;
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
        entities.remove(player);
        player.setRemoved(true);
    }

    public Entity getEntity(UUID id) {
        for (Entity entity : getAllEntities()) if (entity.getUUID().equals(id)) return entity;
        return null;
    }

    public Entity getEntity(int id) {
        for (Entity entity : getAllEntities()) if (entity.getId() == id) return entity;
        return null;
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        MinecraftServer.print("[particles] " + type + " at " + MinecraftServer.format(x, y, z));
        // Returns the requested count; the real method returns how many players the particles were
        // sent to.
        return count;
    }

    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {
        // Only prints; the real level also stores the times and the rain and thunder flags.
        MinecraftServer.print("[weather] " + (thundering ? "thunder" : raining ? "rain" : "clear"));
    }

    /** Day time goes up by one, then every entity ticks; the discarded ones leave. */
    public void tick() {
        setDayTime(getDayTime() + 1);
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
