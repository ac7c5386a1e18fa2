/*
 * Checks the day 2, 3 and 4 events by running commands on a test server and reading its output
 * lines and world state, including that each one fires only once.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;

/** The day 2 storm, the day 3 visit and the day 4 gift. */
class EventosDiaTest {

    @TempDir
    Path pasta;

    @Test
    void aTempestadeDoDiaDoisPoupaACamaEAconteceUmaVez() throws Exception {
        Servidor s = new Servidor(pasta);
        // 24000 starts day 2, with a bed at 3 64 3.
        s.rodar("join Jogador1", "setblock 3 64 3 red_bed", "time set 24000");
        String saida = s.rodar("tick 1");
        // The storm moves the clock forward 18000 ticks, to midnight of day 2.
        assertEquals(42000, s.server.overworld().getDayTime());
        assertTrue(saida.contains("[Jogador1] §4§lA noite caiu antes da hora...") && saida.contains("[weather] thunder"));

        // Counting the trigger tick, 3599 ticks pass without clearing, and the next tick clears
        // it.
        saida = s.rodar("tick 3598");
        List<String> raios = saida.lines().filter(l -> l.contains("minecraft:lightning_bolt")).toList();
        assertTrue(raios.size() > 100);
        // More than a hundred strikes fall, none of them near the bed.
        assertEquals(0, perto(raios));
        assertFalse(saida.contains("[weather] clear"));

        saida = s.rodar("tick 1");
        assertTrue(saida.contains("[weather] clear") && saida.contains("[Jogador1] §7A tempestade finalmente passou."));
        // Setting day 2 again does not restart the storm.
        assertFalse(s.rodar("time set 24000", "tick 20").contains("A noite caiu"));
    }

    /** How many strikes fell within 8 blocks of the bed at 3 3, less the 0.1 that printing rounds off. */
    private static long perto(List<String> raios) {
        // In a line such as "[+] #2 examplemod:perseguidor at 6.5 64.0 0.5", space-split index 4
        // is x and index 6 is z.
        return raios.stream().map(r -> r.split(" ")).filter(p -> Math.hypot(Double.parseDouble(p[4]) - 3,
                Double.parseDouble(p[6]) - 3) < 7.9).count();
    }

    @Test
    void noDiaTresEleBateNaPortaOuApareceAtrasUmaVezPorJogador() throws Exception {
        Servidor s = new Servidor(pasta);
        // 48000 starts day 3, with a door at 6 64 0.
        s.rodar("join Jogador1", "setblock 6 64 0 oak_door", "time set 48000");
        String saida = s.rodar("tick 1");
        // He appears at the door block's centre, with the zombie door-bashing sound.
        assertTrue(saida.contains("[+] #2 examplemod:perseguidor at 6.5 64.0 0.5")
                && saida.contains("[sound] minecraft:entity.zombie.attack_wooden_door")
                && saida.contains("[Jogador1] §6*Toc toc toc...* §fAlguém está batendo na porta."), saida);
        PerseguidorEntity visita = s.entidades(PerseguidorEntity.class).get(0);
        assertEquals(PerseguidorEntity.Estado.ESPERANDO_PAO, visita.getEstado());

        // A player with no door nearby gets the other branch: 3 blocks along -z, at 50 64 47.
        saida = s.rodar("join Jogador2", "tp Jogador2 50 64 50", "tick 1");
        assertTrue(saida.contains("examplemod:perseguidor at 50.0 64.0 47.0")
                && saida.contains("[Jogador2] §4Você sente uma presença atrás de você..."), saida);

        // 11999 ticks after the knock he gives the 5-minute warning, with no death and no new
        // spawn; the death comes within the next 20 ticks.
        saida = s.rodar("tick 11997");
        assertTrue(saida.contains("[Jogador1 actionbar] §e[Perseguidor] §fFaltam 5 minuto(s) para trazer o item!"));
        assertFalse(saida.contains("died") || saida.contains("[+]"), saida);
        assertTrue(s.rodar("tick 20").contains("[Jogador1 died]"));
    }

    @Test
    void noDiaQuatroOPresenteFicaAoLadoDaCamaUmaVez() throws Exception {
        Servidor s = new Servidor(pasta);
        // 72000 starts day 4; without a bed nothing happens.
        s.rodar("join Jogador1", "time set 72000");
        assertFalse(s.rodar("tick 5").contains("A lua ficou vermelha"));

        String saida = s.rodar("setblock 3 64 3 red_bed", "tick 1");
        assertTrue(saida.contains("[Jogador1] §5A lua ficou vermelha esta noite..."));
        // The gift lands one block toward -z from the bed, at 3 64 2.
        assertSame(ModBlocks.PRESENTE.get(), s.server.overworld().getBlockState(new BlockPos(3, 64, 2)).getBlock());

        s.rodar("setblock 3 64 2 air");
        // A removed gift is not put back, and the message does not repeat.
        assertFalse(s.rodar("tick 5").contains("A lua ficou vermelha"));
        assertTrue(s.server.overworld().getBlockState(new BlockPos(3, 64, 2)).isAir());
    }
}
