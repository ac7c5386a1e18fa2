/*
 * Runs night 1 scenarios on a test server. Vanilla monsters are refused while the mod's two
 * entities are let in. A watcher Perseguidor stands beside a log at a distance, changes place, and
 * vanishes when approached or at morning. A watched player cannot sleep.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;

/** No monsters on night 1, the watcher among the trees and the jumpscare. */
class NoiteUmTest {

    @TempDir
    Path pasta;

    @Test
    void naNoiteUmSoOsMonstrosFicamDeFora() throws Exception {
        Servidor s = new Servidor(pasta);
        // Day time 14000 is the night of day 1.
        String saida = s.rodar("time set 14000", "summon minecraft:zombie 5 64 5",
                "summon examplemod:perseguidor 5 64 5", "summon examplemod:vendedor 5 64 5");
        assertTrue(saida.contains("minecraft:zombie kept out") && saida.contains("examplemod:perseguidor at")
                && saida.contains("examplemod:vendedor at"), saida);
        // Day time 1000 and 38000 (the night of day 2) let zombies in, so only night 1 blocks
        // them.
        assertTrue(s.rodar("time set 1000", "summon minecraft:zombie 5 64 5").contains("[+]"));
        assertTrue(s.rodar("time set 38000", "summon minecraft:zombie 5 64 5").contains("[+]"));
    }

    @Test
    void oObservadorApareceJuntoAUmaArvoreSomeDePertoEMudaDeLugar() throws Exception {
        Servidor s = new Servidor(pasta);
        s.rodar("join Vigiado");
        // Twelve logs 17 blocks out leave a tree in reach of every spot the watcher tries.
        for (int i = 0; i < 12; i++) {
            // Point i is 17·(cos 30i°, sin 30i°), rounded; for i = 1 that gives 17·0.866 ≈ 14.72 →
            // 15 and 17·0.5 = 8.5 → 9, a log at 15 64 9.
            s.rodar("setblock " + Math.round(17 * Math.cos(i * Math.PI / 6)) + " 64 " + Math.round(17 * Math.sin(i * Math.PI / 6)) + " oak_log");
        }
        s.rodar("time set 13000");
        // From day time 13000, the watcher and its message come within 20 ticks.
        assertTrue(s.rodar("tick 20").contains("[Vigiado] §4Você sente que algo está te observando..."));
        ServerPlayer jogador = s.jogador("Vigiado");
        PerseguidorEntity observador = s.entidades(PerseguidorEntity.class).get(0);
        // It must stand beside a log and 11.5 to 22.5 blocks from the player.
        assertTrue(perto(s, observador.blockPosition()) && observador.distanceTo(jogador) >= 11.5
                && observador.distanceTo(jogador) <= 22.5, observador.blockPosition().toString());

        // After 1200 ticks the first watcher is gone, and a different one stands beside a log.
        s.rodar("tick 1200");
        PerseguidorEntity outro = s.entidades(PerseguidorEntity.class).get(0);
        assertFalse(observador.isAlive());
        assertTrue(outro != observador && perto(s, outro.blockPosition()));

        // Moving 2 blocks along +z from the watcher makes it vanish with particles, a roar and a
        // message.
        String saida = s.rodar("tp Vigiado " + outro.getX() + " 64 " + (outro.getZ() + 2), "tick 20");
        assertTrue(saida.contains("[particles] minecraft:sculk_charge_pop") && saida.contains("minecraft:entity.warden.roar")
                && saida.contains("[Vigiado] §7Ele sumiu quando você chegou perto."), saida);
        // Once it has vanished this way, none is present 1200 ticks later.
        s.rodar("tp Vigiado 0 64 0", "tick 1200");
        assertEquals(List.of(), s.entidades(PerseguidorEntity.class));
    }

    @Test
    void oObservadorVaiEmboraDeManha() throws Exception {
        Servidor s = new Servidor(pasta);
        s.rodar("join Madrugador", "time set 13000", "tick 20");
        assertEquals(1, s.entidades(PerseguidorEntity.class).size());
        // Past day time 23001, the watcher is removed within 20 ticks.
        s.rodar("time set 23001", "tick 20");
        assertEquals(List.of(), s.entidades(PerseguidorEntity.class));
    }

    @Test
    void dormirSendoObservadoDaSusto() throws Exception {
        Servidor s = new Servidor(pasta);
        s.rodar("join Dorminhoco", "setblock 3 64 3 red_bed");
        // Before nightfall, sleeping is allowed.
        assertTrue(s.rodar("sleep Dorminhoco 3 64 3").contains("[Dorminhoco sleeps]"));

        s.rodar("time set 13000", "tick 20");
        String saida = s.rodar("sleep Dorminhoco 3 64 3");
        assertTrue(saida.contains("[Dorminhoco] §4Você não consegue dormir. Algo está observando.")
                && saida.contains("[Dorminhoco cannot sleep] NOT_SAFE"), saida);
        // Index 1 is the second Perseguidor, spawned by the refused sleep; index 0 is the watcher.
        Entity susto = s.entidades(PerseguidorEntity.class).get(1);
        assertEquals(1.5, susto.getZ(), 0.01);
        assertTrue(s.jogador("Dorminhoco").hasEffect(MobEffects.BLINDNESS));
        s.rodar("tick 30");
        // It is gone after 30 ticks and can no longer be found in the level by UUID.
        assertFalse(susto.isAlive());
        assertNull(s.server.overworld().getEntity(susto.getUUID()));
    }

    /** A log beside the position. */
    private static boolean perto(Servidor s, BlockPos pos) {
        // Only the four horizontal neighbours count; a log diagonal to the position or above it
        // does not.
        for (BlockPos vizinho : new BlockPos[] { pos.north(), pos.south(), pos.east(), pos.west() }) {
            if (s.server.overworld().getBlockState(vizinho).is(BlockTags.LOGS)) return true;
        }
        return false;
    }
}
