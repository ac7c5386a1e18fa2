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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/** One overworld in a world folder; ticks, saves, and prints what happens to standard output. */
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
    }

    public static void print(String line) { System.out.println(line); }

    public static String format(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
    }

    public IEventBus getEventBus() { return eventBus; }
    public ServerLevel overworld() { return overworld; }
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
        playerList.saveAll();
    }
}
