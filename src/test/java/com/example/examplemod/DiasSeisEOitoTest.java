/*
 * Drives a test server with scripted commands and reads its printed output to check the day 6
 * Vendedor and the day 8 giant. It then replays the days across restarts on the same folder. A day
 * is 24000 ticks, so 120000 starts day 6 and 168000 starts day 8.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** The day 6 merchant, the day 8 giant and the progress that survives a restart. */
class DiasSeisEOitoTest {

    /**
     * Captures the metre count from the day-8 hint, so that runs before and after a restart can be
     * compared.
     */
    private static final Pattern DICA = Pattern.compile("Faltam aproximadamente (\\d+) metros");

    @TempDir
    Path pasta;

    @Test
    void noDiaSeisOVendedorAvisaVaiEmboraEVoltaNoSino() throws Exception {
        Servidor s = new Servidor(pasta);
        // The bell at 40 64 40 is where the Vendedor goes back to.
        s.rodar("join Jogador1", "setblock 40 64 40 bell", "time set 120000");
        String saida = s.rodar("tick 1");
        assertTrue(saida.contains("examplemod:vendedor at 0.0 64.0 2.0")
                && saida.contains("[Jogador1] §6Um vendedor misterioso apareceu na sua frente."), saida);
        // Timeline from the appearance tick: the farewell comes on tick 1001, he is gone by tick
        // 1201, and he is back at the bell centre on tick 1301 (1 + 999 + 1 + 200 + 99 + 1).
        assertFalse(s.rodar("tick 999").contains("Sempre estarei"));
        assertTrue(s.rodar("tick 1").contains("[Jogador1] §6[Vendedor] §fSempre estarei nas vilas... me encontrem lá, se quiserem."));
        s.rodar("tick 200");
        assertEquals(List.of(), s.entidades(VendedorEntity.class));
        assertFalse(s.rodar("tick 99").contains("vendedor"));
        assertTrue(s.rodar("tick 1").contains("examplemod:vendedor at 40.5 64.0 40.5"));

        VendedorEntity vendedor = s.entidades(VendedorEntity.class).get(0);
        // Day time 13000 is night, and over 2000 ticks he must not move at all.
        s.rodar("time set 133000", "tick 100");
        Vec3 parado = vendedor.position();
        s.rodar("tick 2000");
        assertEquals(0.0, vendedor.position().subtract(parado).length());

        // At day time 5000, sampled every 100 ticks for 3000 ticks, he wanders but stays within
        // 32.5 blocks of the bell.
        s.rodar("time set 125000");
        for (int i = 0; i < 30; i++) {
            s.rodar("tick 100");
            assertTrue(vendedor.position().subtract(new Vec3(40, 64, 40)).length() <= 32.5);
        }
        assertTrue(vendedor.position().subtract(parado).length() > 0.0);

        // Here there is no bell, and a restart splits the run into 500 + 801 ticks. The same
        // 1301-tick timeline still ends at 0.5 64.0 0.5, so the elapsed count is saved.
        Servidor.rodarProcesso(pasta.resolve("sem_sino"), "join Jogador1", "time set 120000", "tick 500");
        saida = Servidor.rodarProcesso(pasta.resolve("sem_sino"), "join Jogador1", "tick 801");
        assertTrue(saida.contains("Sempre estarei") && saida.contains("examplemod:vendedor at 0.5 64.0 0.5"), saida);
    }

    @Test
    void noDiaOitoPertoDaCamaOGiganteChegaDepoisDaContagem() throws Exception {
        Servidor s = new Servidor(pasta);
        s.rodar("join Jogador1", "time set 168000");
        assertFalse(s.rodar("tick 20").contains("algo enorme"));
        // The warning waits for a bed; twenty ticks with no bed pass quietly.
        assertTrue(s.rodar("setblock 2 64 2 red_bed", "tick 1").contains("[Jogador1] §4Você sente algo enorme se aproximando..."));

        assertFalse(s.rodar("select Jogador1 8", "use Jogador1").contains("Faltam aproximadamente"));
        // The hint needs sneaking as well as the use; right after the warning it reads 300 metres.
        assertTrue(s.rodar("sneak Jogador1 on", "use Jogador1")
                .contains("[Jogador1 actionbar] §4[Perseguidor] §fFaltam aproximadamente 300 metros para ele chegar."));

        // The giant arrives between 5981 and 6021 ticks after the warning tick: 300 metres at one
        // metre per 20 ticks.
        assertFalse(s.rodar("tick 5980").contains("ELE CHEGOU"));
        String saida = s.rodar("tick 40");
        assertTrue(saida.contains("examplemod:perseguidor at 0.0 64.0 -3.0") && saida.contains("[Jogador1] §4§lELE CHEGOU.")
                && saida.contains("[Jogador1 died]"), saida);
        assertTrue(s.entidades(PerseguidorEntity.class).stream()
                .anyMatch(p -> p.getAttributeValue(Attributes.SCALE) == 1.8));
    }

    @Test
    void depoisDeReiniciarNenhumEventoVoltaEAContagemContinua() throws Exception {
        Servidor s = new Servidor(pasta);
        // 3700 ticks runs past the storm's 3600, and the stop saves the world.
        assertTrue(s.rodar("join Jogador1", "setblock 3 64 3 red_bed", "time set 24000", "tick 3700", "stop")
                .contains("A tempestade finalmente passou."));

        // The restarted run steps through days 3, 4, 6 and 8 with one tick each, then asks for the
        // hint 2000 ticks later.
        String antes = Servidor.rodarProcesso(pasta, "join Jogador1", "setblock 3 64 3 red_bed", "tick 20",
                "time set 48000", "tick 1", "time set 72000", "tick 1", "time set 120000", "tick 1",
                "time set 168000", "tick 1", "tick 2000", "sneak Jogador1 on", "select Jogador1 8", "use Jogador1");
        // The bed is still in place, yet the storm is not replayed.
        assertFalse(antes.contains("A noite caiu"));
        for (String evento : new String[] { "presença atrás", "A lua ficou vermelha", "vendedor misterioso", "algo enorme" }) {
            assertTrue(antes.contains(evento), evento);
        }

        // This run waits only 100 ticks before asking, so the hint is 5 metres lower (100 / 20),
        // and no once-only event fires again.
        String depois = Servidor.rodarProcesso(pasta, "join Jogador1", "setblock 3 64 3 red_bed", "tick 100",
                "sneak Jogador1 on", "select Jogador1 8", "use Jogador1", "tick 6000");
        for (String evento : new String[] { "presença atrás", "A lua ficou vermelha", "vendedor misterioso", "algo enorme" }) {
            assertFalse(depois.contains(evento), evento);
        }
        assertEquals(restante(antes) - 5, restante(depois));
        assertTrue(depois.contains("ELE CHEGOU"));

        // A further run does not repeat the arrival.
        assertFalse(Servidor.rodarProcesso(pasta, "join Jogador1", "setblock 3 64 3 red_bed", "tick 200")
                .contains("ELE CHEGOU"));
    }

    /**
     * Reads the first metre count in the output, and fails the test if there is none.
     */
    private static int restante(String saida) {
        Matcher m = DICA.matcher(saida);
        assertTrue(m.find(), saida);
        return Integer.parseInt(m.group(1));
    }
}
