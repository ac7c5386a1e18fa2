package com.example.examplemod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

/**
 * The mod's network channel: the client asks the server for the day-8 distance hint.
 */
public class ModRede {

    /**
     * Client and server must register the same messages on this channel.
     */
    public static final SimpleChannel CANAL = ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath("examplemod", "main")).simpleChannel();

    /** Sent by the client on a shift + right-click on empty air; it carries nothing. */
    public record PedidoDistancia() {}

    public static void registrar() {
        // The message is empty, so nothing is written or read. The handler runs on the server
        // thread and gets the sending player.
        CANAL.messageBuilder(PedidoDistancia.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder((pedido, buf) -> {})
                .decoder(buf -> new PedidoDistancia())
                .consumerMainThread((pedido, contexto) -> ModPlayerEvents.mostrarDistancia(contexto.getSender()))
                .add();
    }
}
