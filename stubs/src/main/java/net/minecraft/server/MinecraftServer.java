// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;

/** One overworld in a world folder, its mobs saved with it; ticks, saves, and prints what happens to standard output. */
public class MinecraftServer {
    private final Path folder;
    private final IEventBus eventBus;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private int tickCount;

    public MinecraftServer(Path folder, IEventBus eventBus) {
        this.folder = folder;
        this.eventBus = eventBus;
        this.overworld = new ServerLevel(this, folder.resolve("data"));
        this.playerList = new PlayerList(this, folder.resolve("playerdata"));
        Path levelFile = folder.resolve("level.dat");
        if (Files.exists(levelFile)) overworld.setDayTime(NbtIo.read(levelFile).getLong("DayTime"));
        Path mobsFile = folder.resolve("entities.dat");
        CompoundTag mobs = Files.exists(mobsFile) ? NbtIo.read(mobsFile) : new CompoundTag();
        for (String key : mobs.getAllKeys()) {
            CompoundTag tag = mobs.getCompound(key);
            Entity mob = ForgeRegistries.ENTITY_TYPES.getValue(tag.getString("id")).create(overworld);
            mob.load(tag);
            overworld.addFreshEntity(mob);
        }
    }

    public static void print(String line) { System.out.println(line); }

    public static String format(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
    }

    public IEventBus getEventBus() { return eventBus; }
    public ServerLevel overworld() { return overworld; }
    /**
     * Returns only the overworld; the real server also lists the Nether and the End.
     */
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }
    public PlayerList getPlayerList() { return playerList; }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }
    public int getTickCount() { return tickCount; }

    public void tickServer() {
        tickCount++;
        eventBus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        eventBus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void saveAll() {
        overworld.getDataStorage().save();
        CompoundTag level = new CompoundTag();
        level.putLong("DayTime", overworld.getDayTime());
        NbtIo.write(level, folder.resolve("level.dat"));
        CompoundTag mobs = new CompoundTag();
        for (Entity entity : overworld.getAllEntities()) {
            // Only mobs are written here, whereas the real server saves every non-player entity
            // with its chunk.
            if (!(entity instanceof Mob)) continue;
            CompoundTag tag = entity.saveWithoutId(new CompoundTag());
            tag.putString("id", entity.getType().toString());
            mobs.put(entity.getUUID().toString(), tag);
        }
        NbtIo.write(mobs, folder.resolve("entities.dat"));
        playerList.saveAll();
    }
}
