/*
 * Drives a test server to check the camera, the Vendedor's bread trade, the Perseguidor's
 * follow-and-feed cycle and its deadline, its saved state after a restart, and the punishment for
 * hitting it. Inventory lines read "slot: count item name"; the camera sits in slot 0 and new
 * items go to slot 1.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;

/** The camera's photo, the Vendedor's trade, the Perseguidor's cycle and the punishment. */
class PerseguidorTest {

    @TempDir
    Path pasta;

    @Test
    void aCameraSoFotografaOPerseguidorQueEstaNaFrente() throws Exception {
        Servidor s = new Servidor(pasta);
        // The player at 0 64 0 looks along +z at the Perseguidor 5 blocks away; at that distance
        // the camera needs a dot product above 1 − 0.025/5 = 0.995.
        String saida = s.rodar("join Jogador1", "summon examplemod:perseguidor 0 64 5", "use Jogador1", "inv Jogador1");
        assertTrue(saida.contains("1: 1 minecraft:paper \"Foto do Perseguidor\""), saida);

        // Turned to yaw 180, facing away, the player gets no click and still holds one photo; the
        // trailing newline pins that line.
        saida = s.rodar("tp Jogador1 0 64 0 180 0", "use Jogador1", "inv Jogador1");
        assertTrue(saida.contains("1: 1 minecraft:paper \"Foto do Perseguidor\"\n") && !saida.contains("click"), saida);
    }

    @Test
    void oVendedorTrocaCadaFotoPorUmPao() throws Exception {
        Servidor s = new Servidor(pasta);
        s.rodar("join Jogador1", "summon examplemod:vendedor 0 64 1", "give Jogador1 minecraft:paper 5 Foto do Perseguidor",
                "select Jogador1 1");
        int vendedor = s.entidades(VendedorEntity.class).get(0).getId();
        // One use trades the whole stack: 5 photos become 5 bread in the same slot.
        String saida = s.rodar("use Jogador1 #" + vendedor, "inv Jogador1");
        assertTrue(saida.contains("Aqui está seu pão: 5") && saida.contains("1: 5 minecraft:bread\n"), saida);

        // Using the camera on him gets the request for photos.
        assertTrue(s.rodar("select Jogador1 0", "use Jogador1 #" + vendedor)
                .contains("[Jogador1] §7[Vendedor] §fTraga fotos do procurado, eu troco por pão."));

        // 1024 attacks leave the Vendedor alive.
        for (int i = 0; i < 1024; i++) s.rodar("attack Jogador1 #" + vendedor);
        assertEquals(1, s.entidades(VendedorEntity.class).size());
    }

    @Test
    void segueOMaisPertoPedePaoAgradeceEMataQuemNaoTraz() throws Exception {
        Servidor s = new Servidor(pasta);
        // Jogador1 is 10 blocks from the Perseguidor and Jogador2 is 30, so he follows Jogador1
        // and gets within 3 blocks in 100 ticks.
        s.rodar("join Jogador1", "join Jogador2", "tp Jogador2 0 64 -20", "summon examplemod:perseguidor 0 64 10");
        PerseguidorEntity perseguidor = s.entidades(PerseguidorEntity.class).get(0);
        ServerPlayer jogador1 = s.jogador("Jogador1");
        s.rodar("tick 100");
        assertTrue(perseguidor.distanceTo(jogador1) <= 3.0);

        // After 100 + 11900 = 12000 ticks of following, he waits for bread with a 30-minute limit.
        String saida = s.rodar("tick 11900");
        assertEquals(PerseguidorEntity.Estado.ESPERANDO_PAO, perseguidor.getEstado());
        assertTrue(saida.contains("[Jogador1] §6[Perseguidor] §fEstou com fome... quero pão. Você tem 30 minutos."));

        String usar = "use %s #" + perseguidor.getId();
        // Bread from a player he did not ask is refused, and the player keeps it.
        saida = s.rodar("give Jogador2 minecraft:bread 1", "select Jogador2 1", usar.formatted("Jogador2"));
        assertFalse(saida.contains("Obrigado"));
        assertEquals(1, InicioTest.contar(s.jogador("Jogador2").getInventory(), Items.BREAD));

        // The asked player's bread is taken, and he goes back to following.
        saida = s.rodar("give Jogador1 minecraft:bread 1", "select Jogador1 1", usar.formatted("Jogador1"));
        assertTrue(saida.contains("[Jogador1] §a[Perseguidor] §fObrigado! Até a próxima..."));
        assertEquals(PerseguidorEntity.Estado.SEGUINDO, perseguidor.getEstado());
        assertEquals(0, InicioTest.contar(jogador1.getInventory(), Items.BREAD));

        // 12000 ticks bring the next request. The following 35999 ticks give every warning without
        // the kill, since 30 minutes is 36000 ticks.
        s.rodar("time set 0", "tick 12000");
        saida = s.rodar("time set 0", "tick 12000", "time set 0", "tick 12000", "time set 0", "tick 11999");
        for (String aviso : new String[] { "10 minuto(s)", "5 minuto(s)", "2 minuto(s)", "1 minuto(s)", "30 segundos" }) {
            assertTrue(saida.contains("[Jogador1 actionbar] §e[Perseguidor] §fFaltam " + aviso + " para trazer o item!"), aviso);
        }
        assertFalse(saida.contains("AGORA VOCÊ MORRE"));

        // Tick 36000 triggers the kill: speed and strength go on him, blindness and slowness on
        // the player.
        assertTrue(s.rodar("tick 1").contains("[Jogador1] §4[Perseguidor] §cVocê não trouxe a tempo... AGORA VOCÊ MORRE."));
        assertTrue(perseguidor.hasEffect(MobEffects.MOVEMENT_SPEED) && perseguidor.hasEffect(MobEffects.DAMAGE_BOOST));
        assertTrue(jogador1.hasEffect(MobEffects.BLINDNESS) && jogador1.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));

        // Once the player dies, he goes back to following.
        assertTrue(s.rodar("tick 20").contains("[Jogador1 died]"));
        assertEquals(PerseguidorEntity.Estado.SEGUINDO, perseguidor.getEstado());

        // A direct chase whose target leaves the server also ends in following.
        perseguidor.iniciarPerseguicaoDireta(s.jogador("Jogador2"));
        s.rodar("leave Jogador2", "tick 1");
        assertEquals(PerseguidorEntity.Estado.SEGUINDO, perseguidor.getEstado());
    }

    @Test
    void depoisDeReiniciarEleAindaEsperaOPaoEOObservadorFicaParado() throws Exception {
        Servidor s = new Servidor(pasta);
        // The first one has followed for 12000 ticks, so it is waiting for bread; the second is
        // flagged as a watcher before the stop.
        s.rodar("join Jogador1", "summon examplemod:perseguidor 0 64 10", "tick 12000", "summon examplemod:perseguidor 0 64 20");
        PerseguidorEntity esperando = s.entidades(PerseguidorEntity.class).get(0), observador = s.entidades(PerseguidorEntity.class).get(1);
        observador.setModoObservador(true);
        s.rodar("stop");

        // This is a new server on the same folder; entities are found again by UUID, since the old
        // objects belong to the stopped server.
        s = new Servidor(pasta);
        s.rodar("join Jogador1", "tick 100");
        esperando = (PerseguidorEntity) s.server.overworld().getEntity(esperando.getUUID());
        observador = (PerseguidorEntity) s.server.overworld().getEntity(observador.getUUID());
        assertEquals(PerseguidorEntity.Estado.ESPERANDO_PAO, esperando.getEstado());
        // The watcher keeps its flag and stays at z 20 through 100 ticks.
        assertTrue(observador.isModoObservador() && observador.getZ() == 20.0);
    }

    @Test
    void baterNoPerseguidorNaoFazDanoECastigaQuemBate() throws Exception {
        Servidor s = new Servidor(pasta);
        s.rodar("join Jogador1", "summon examplemod:perseguidor 0 64 2");
        PerseguidorEntity perseguidor = s.entidades(PerseguidorEntity.class).get(0);
        String saida = s.rodar("attack Jogador1 #" + perseguidor.getId());
        // His health stays at its maximum.
        assertEquals(perseguidor.getMaxHealth(), perseguidor.getHealth());
        ServerPlayer jogador = s.jogador("Jogador1");
        assertTrue(jogador.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && jogador.hasEffect(MobEffects.BLINDNESS));
        // The attacker receives a §4 message.
        assertTrue(saida.contains("[Jogador1] §4"), saida);
    }
}
