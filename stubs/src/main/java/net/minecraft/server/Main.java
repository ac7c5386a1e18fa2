// Stand-in for Minecraft's dedicated server (not the game): a console server that loads the mod.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    public static void main(String[] args) throws Exception {
        // The first argument is the world folder, defaulting to world; Minecraft's own server
        // takes named options such as --world instead.
        MinecraftServer server = start(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank() && !run(server, line)) return;
        }
        server.saveAll();
    }

    /** Loads every mod on the class path as Forge does, then opens the world folder. */
    public static MinecraftServer start(Path folder) throws Exception {
        List.of(Items.BREAD, Blocks.AIR, EntityType.ZOMBIE);
        IEventBus modBus = new EventBus(), forgeBus = new EventBus();
        ClassLoader loader = Main.class.getClassLoader();
        // Every class beside each META-INF/mods.toml on the class path is loaded and checked for
        // annotations, and the toml's contents are ignored; Forge instead reads the toml and scans
        // the mod files its loader found.
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (String name : classNames(modsToml)) {
                Class<?> type = Class.forName(name, false, loader);
                if (type.isAnnotationPresent(Mod.class)) {
                    type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.DEDICATED_SERVER)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(type);
                }
            }
        }
        // One RegisterEvent stands for all registries here, where Forge posts one for each
        // registry.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        MinecraftServer server = new MinecraftServer(folder, forgeBus);
        forgeBus.post(new RegisterCommandsEvent(server.getCommands()));
        return server;
    }

    /** The classes beside META-INF/mods.toml, in a folder or a jar. */
    private static List<String> classNames(URL modsToml) throws Exception {
        List<String> paths = new ArrayList<>();
        if (modsToml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                jar.stream().map(JarEntry::getName).forEach(paths::add);
            }
        } else {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(file -> root.relativize(file).toString().replace('\\', '/')).forEach(paths::add);
            }
        }
        return paths.stream().filter(p -> p.endsWith(".class") && !p.endsWith("module-info.class"))
                .map(p -> p.substring(0, p.length() - 6).replace('/', '.')).toList();
    }

    /** Runs one console line; false on stop. */
    public static boolean run(MinecraftServer server, String line) {
        MinecraftServer.print("> " + line);
        String[] a = line.trim().split("\\s+");
        ServerLevel level = server.overworld();
        try {
            // The bare verbs below belong to this console and are not Minecraft commands; a
            // command needs a leading /, either alone for the console or after a player name to
            // run as that player, whereas Minecraft's console treats each line as a command.
            switch (a[0]) {
                case "join" -> server.getPlayerList().placeNewPlayer(a[1]);
                case "leave" -> server.getPlayerList().remove(player(server, a[1]));
                case "tp" -> {
                    ServerPlayer p = player(server, a[1]);
                    boolean look = a.length > 6;
                    p.moveTo(num(a[2]), num(a[3]), num(a[4]), look ? (float) num(a[5]) : p.getYRot(),
                            look ? (float) num(a[6]) : p.getXRot());
                }
                case "time" -> level.setDayTime(Long.parseLong(a[2]));
                case "tick" -> {
                    for (int i = Integer.parseInt(a[1]); i > 0; i--) server.tickServer();
                }
                case "setblock" -> level.setBlockAndUpdate(pos(a, 1), ForgeRegistries.BLOCKS.getValue(id(a[4])).defaultBlockState());
                case "block" -> {
                    BlockPos pos = pos(a, 1);
                    String text = "[block] " + pos + " " + ForgeRegistries.BLOCKS.getKey(level.getBlockState(pos).getBlock());
                    if (level.getBlockEntity(pos) instanceof ChestBlockEntity chest) text += " " + stacks(chest.getItems());
                    MinecraftServer.print(text);
                }
                case "summon" -> {
                    Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(id(a[1])).create(level);
                    entity.moveTo(num(a[2]), num(a[3]), num(a[4]), 0, 0);
                    if (!level.addFreshEntity(entity)) MinecraftServer.print("[summon] " + a[1] + " kept out");
                }
                case "entities" -> level.getAllEntities().forEach(e -> MinecraftServer.print(describe(e)));
                case "give" -> {
                    ServerPlayer p = player(server, a[1]);
                    ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id(a[2])), a.length > 3 ? Integer.parseInt(a[3]) : 1);
                    if (a.length > 4) {
                        stack.set(DataComponents.CUSTOM_NAME, Component.literal(String.join(" ", Arrays.copyOfRange(a, 4, a.length))));
                    }
                    if (!p.getInventory().add(stack)) p.drop(stack, false);
                }
                case "select" -> player(server, a[1]).getInventory().selected = Integer.parseInt(a[2]);
                case "inv" -> MinecraftServer.print("[inv " + a[1] + "] " + stacks(player(server, a[1]).getInventory().items));
                case "sneak" -> player(server, a[1]).setShiftKeyDown(a[2].equals("on"));
                case "use" -> {
                    ServerPlayer p = player(server, a[1]);
                    ItemStack held = p.getItemInHand(InteractionHand.MAIN_HAND);
                    if (a.length > 2) entity(level, a[2]).interact(p, InteractionHand.MAIN_HAND);
                    else if (!held.isEmpty()) held.getItem().use(level, p, InteractionHand.MAIN_HAND);
                    else {
                        Minecraft.getInstance().player = new LocalPlayer(p);
                        // RightClickEmpty reaches the server's bus here, with a client player
                        // copied from p into the shared client instance; in Minecraft this event
                        // fires only on the client side.
                        server.getEventBus().post(new PlayerInteractEvent.RightClickEmpty(Minecraft.getInstance().player, InteractionHand.MAIN_HAND));
                    }
                }
                case "attack" -> {
                    ServerPlayer p = player(server, a[1]);
                    entity(level, a[2]).hurt(new DamageSource(p), 1.0F);
                }
                case "sleep" -> {
                    ServerPlayer p = player(server, a[1]);
                    // Only the event is posted and its result printed; unlike Minecraft, the
                    // player never lies down or changes state.
                    PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(p, Optional.of(pos(a, 2)));
                    server.getEventBus().post(event);
                    MinecraftServer.print(event.getResultStatus() != null
                            ? "[" + a[1] + " cannot sleep] " + event.getResultStatus() : "[" + a[1] + " sleeps]");
                }
                case "save" -> server.saveAll();
                case "stop" -> {
                    server.saveAll();
                    return false;
                }
                default -> {
                    boolean console = a[0].startsWith("/");
                    if (!console && (a.length < 2 || !a[1].startsWith("/"))) throw new IllegalArgumentException("Unknown verb " + a[0]);
                    String command = console ? line.trim().substring(1) : line.trim().substring(a[0].length()).trim().substring(1);
                    Entity source = console ? null : player(server, a[0]);
                    if (server.getCommands().execute(command, new CommandSourceStack(source)) < 0) {
                        MinecraftServer.print("[failure] Unknown command: " + command);
                    }
                }
            }
        } catch (RuntimeException e) {
            MinecraftServer.print("[failure] " + e.getMessage());
        }
        return true;
    }

    private static ServerPlayer player(MinecraftServer server, String name) {
        return server.getPlayerList().getPlayerByName(name);
    }

    private static Entity entity(ServerLevel level, String ref) {
        Entity entity = level.getEntity(Integer.parseInt(ref.replace("#", "")));
        if (entity == null) throw new IllegalArgumentException("No entity " + ref);
        return entity;
    }

    private static String id(String name) { return name.contains(":") ? name : "minecraft:" + name; }

    private static double num(String text) { return Double.parseDouble(text); }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    /** The non-empty slots as "slot: stack". */
    private static String stacks(List<ItemStack> items) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) parts.add(i + ": " + items.get(i));
        }
        return String.join(", ", parts);
    }

    private static String describe(Entity e) {
        String text = "#" + e.getId() + " " + e.getType()
                + (e instanceof ServerPlayer p ? " " + p.getScoreboardName() : "")
                + " at " + MinecraftServer.format(e.getX(), e.getY(), e.getZ());
        if (e instanceof ItemEntity item) text += " " + item.getItem();
        if (e instanceof LivingEntity living) {
            double scale = living.getAttributeValue(Attributes.SCALE);
            if (scale != 1.0) text += " scale " + scale;
            if (!living.getActiveEffects().isEmpty()) text += " " + living.getActiveEffects();
        }
        return text;
    }
}
