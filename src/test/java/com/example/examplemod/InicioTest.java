/*
 * Starts a test server and checks registration and the lore book command. It also checks the two
 * login gifts, a chest holding the book and the camera, which neither repeated logins nor a
 * restart may give twice.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** The start, the first-login chest, the camera on login and the lore book command. */
class InicioTest {

    @TempDir
    Path pasta;

    @Test
    void oServidorCarregaOModERegistraTudo() throws Exception {
        Servidor s = new Servidor(pasta);
        assertSame(ModItems.CAMERA.get(), ForgeRegistries.ITEMS.getValue("examplemod:camera"));
        assertSame(ModBlocks.PRESENTE.get(), ForgeRegistries.BLOCKS.getValue("examplemod:presente"));
        assertSame(ModEntities.VENDEDOR.get(), ForgeRegistries.ENTITY_TYPES.getValue("examplemod:vendedor"));
        String saida = s.rodar("summon examplemod:perseguidor 0 64 5", "summon examplemod:vendedor 0 64 8");
        // Each successful summon prints a line starting with "[+]".
        assertEquals(2, saida.lines().filter(l -> l.startsWith("[+]")).count(), saida);
        // A bare command line runs from the console, which has no player, so the command fails
        // with this message.
        assertTrue(s.rodar("/perseguidor darlivro").contains("[failure] Apenas jogadores podem usar este comando."));
    }

    @Test
    void primeiroLoginDeixaUmBauComOLivroSoUmaVez() throws Exception {
        Servidor s = new Servidor(pasta);
        s.rodar("join Jogador1");
        // The chest stands at 0 64 2, and its slot 0 holds a written book of 6 pages.
        assertTrue(s.server.overworld().getBlockEntity(new BlockPos(0, 64, 2)) instanceof ChestBlockEntity bau
                && bau.getItem(0).get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size() == 6);

        // After the chest is removed, none of the leave/join, death, second leave/join and stop
        // may bring it back.
        s.rodar("setblock 0 64 2 minecraft:air", "leave Jogador1", "join Jogador1");
        s.jogador("Jogador1").kill();
        s.rodar("leave Jogador1", "join Jogador1", "stop");
        assertSame(Blocks.AIR, s.server.overworld().getBlockState(new BlockPos(0, 64, 2)).getBlock());
        // The restarted run on the same folder prints what stands at the position, and it is still
        // air.
        assertTrue(Servidor.rodarProcesso(pasta, "join Jogador1", "block 0 64 2").contains("[block] 0 64 2 minecraft:air"));
    }

    @Test
    void aCameraSoEDadaAQuemNaoTemUma() throws Exception {
        Servidor s = new Servidor(pasta);
        // Two logins still leave exactly one camera.
        s.rodar("join Jogador1", "leave Jogador1", "join Jogador1");
        assertEquals(1, contar(s.jogador("Jogador1").getInventory(), ModItems.CAMERA.get()));
    }

    @Test
    void oComandoDaOLivroDeSeisPaginasSoAJogadores() throws Exception {
        Servidor s = new Servidor(pasta);
        // Prefixing a line with the player name runs the command as that player.
        String saida = s.rodar("join Jogador1", "Jogador1 /perseguidor darlivro");
        assertTrue(saida.contains("[Jogador1] §7Você recebeu um livro antigo..."));
        ItemStack livro = s.jogador("Jogador1").getInventory().items.stream()
                .filter(i -> i.is(Items.WRITTEN_BOOK)).findFirst().orElseThrow();
        assertEquals(6, livro.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size());
        // Run from the console, the command sends nothing to the player.
        assertFalse(s.rodar("/perseguidor darlivro").contains("[Jogador1]"));
    }

    /**
     * Sums the counts of the main-inventory stacks whose item is the given object, compared by
     * reference.
     */
    static int contar(Inventory inventario, Object item) {
        return inventario.items.stream().filter(i -> i.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }
}
