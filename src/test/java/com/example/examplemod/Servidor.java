package com.example.examplemod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * The console server with the mod, started as Main starts it, with what it prints captured.
 */
class Servidor {

    final MinecraftServer server;
    private final ByteArrayOutputStream saida = new ByteArrayOutputStream();

    Servidor(Path pasta) throws Exception {
        // System.out is swapped for the whole JVM before Main.start, so startup output is captured
        // too. Nothing here puts the earlier stream back.
        System.setOut(new PrintStream(saida, true, StandardCharsets.UTF_8));
        server = Main.start(pasta);
    }

    /** Runs console lines and returns what they printed. */
    String rodar(String... linhas) {
        // This drops earlier output, startup included, so each call returns only what these lines
        // printed.
        saida.reset();
        for (String linha : linhas) Main.run(server, linha);
        return saida.toString(StandardCharsets.UTF_8);
    }

    ServerPlayer jogador(String nome) {
        return server.getPlayerList().getPlayerByName(nome);
    }

    <T extends Entity> List<T> entidades(Class<T> tipo) {
        List<T> encontradas = new ArrayList<>();
        // Only the overworld is searched.
        for (Entity e : server.overworld().getAllEntities()) if (tipo.isInstance(e)) encontradas.add(tipo.cast(e));
        return encontradas;
    }

    /** Feeds the lines to Main in a new JVM, as a user starts it, and returns what it printed. */
    static String rodarProcesso(Path pasta, String... linhas) throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process processo = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "net.minecraft.server.Main", pasta.toString()).redirectErrorStream(true).start();
        // Closing stdin ends Main's read loop, which then saves and exits.
        processo.getOutputStream().write((String.join("\n", linhas) + "\n").getBytes(StandardCharsets.UTF_8));
        processo.getOutputStream().close();
        // Output is read to the end before waitFor, so a full output pipe cannot stall the child
        // process.
        String texto = new String(processo.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        processo.waitFor();
        return texto;
    }
}
