/*
 * Registers the /perseguidor darlivro command, which gives the player who runs it a written book
 * of lore about the creature. If the inventory is full, the book is dropped instead.
 * criarLivroPerseguidor builds the book on its own; it is public and takes no arguments. Each page
 * is a literal text component that uses § formatting codes.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class LivroPerseguidorCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // No requires clause is set, so any source can run the command; non-player sources are
        // rejected in executar.
        dispatcher.register(
            Commands.literal("perseguidor")
                .then(Commands.literal("darlivro")
                    .executes(LivroPerseguidorCommand::executar)
                )
        );
    }

    /**
     * Returns the Brigadier result: 1 on success, 0 when the source is not a player.
     */
    private static int executar(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        // Console and command-block sources have no player entity, so they get a failure message
        // instead of a book.
        if (!(source.getEntity() instanceof ServerPlayer player)) {
            source.sendFailure(Component.literal("Apenas jogadores podem usar este comando."));
            return 0;
        }

        ItemStack livro = criarLivroPerseguidor();
        // A book that does not fit in the inventory is dropped at the player.
        if (!player.getInventory().add(livro)) {
            // The false flag drops the book without the random throw used for a player's own
            // drops.
            player.drop(livro, false);
        }

        player.displayClientMessage(
                Component.literal("§7Você recebeu um livro antigo..."), false);
        return 1;
    }

    /**
     * Builds a fresh written-book stack on each call, so every caller gets its own item.
     */
    public static ItemStack criarLivroPerseguidor() {
        ItemStack livro = new ItemStack(Items.WRITTEN_BOOK);

        List<Filterable<Component>> paginas = new ArrayList<>();

        // §l turns on bold and §0 sets black text.
        paginas.add(Filterable.passThrough(Component.literal(
            "§l§0O Livro do Perseguidor" + "\n" +
            "\n" +
            "§0Origem" + "\n" +
            "\n" +
            "§0O Perseguidor é uma criatura de muitos anos atrás, onde era uma lenda entre os jogadores de Minecraft."
        )));

        paginas.add(Filterable.passThrough(Component.literal(
            "§0Os jogadores viam um zumbi esquisito, sem um braço e sem uma perna, " +
            "que sempre ficava mandando os jogadores buscarem pão para ele." + "\n" +
            "\n" +
            "Os jogadores corriam de medo."
        )));

        paginas.add(Filterable.passThrough(Component.literal(
            "§0Diz a lenda que quem não desse pão para ele, o jogador simplesmente desaparecia. Não conseguia mais entrar no mundo." + "\n" +
            "\n" +
            "Ele sempre ficava exigindo pão em 30 minutos, avisando de dez em dez minutos."
        )));

        paginas.add(Filterable.passThrough(Component.literal(
            "§0Os jogadores, cansados, decidiram matá-lo." + "\n" +
            "\n" +
            "Mas algo estranho aconteceu: ele não tomava dano. " +
            "Quando o primeiro jogador o atacou, ele apenas ficou olhando..."
        )));

        paginas.add(Filterable.passThrough(Component.literal(
            "§0O jogador não conseguia mais correr, paralisado de puro medo." + "\n" +
            "\n" +
            "Uma névoa negra cobriu todo o local, engolindo tudo ao redor."
        )));

        // §k renders the first sentence as scrambled glyphs, and §r resets formatting before the
        // rest is shown in black.
        paginas.add(Filterable.passThrough(Component.literal(
            "§k§0Diz a lenda que ele ainda percorre as florestas, §r§0indo atrás de outros jogadores até hoje."
        )));

        // Arguments are title, author, generation 0 for an original copy, the pages, and resolved
        // false.
        WrittenBookContent conteudo =
            new WrittenBookContent(
                Filterable.passThrough("O Livro do Perseguidor"),
                "Desconhecido",
                0,
                paginas,
                false
            );

        // The content is stored as a data component; without it the written book would carry no
        // title or pages.
        livro.set(DataComponents.WRITTEN_BOOK_CONTENT, conteudo);

        return livro;
    }
}
