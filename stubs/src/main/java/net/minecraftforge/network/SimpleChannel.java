// Stand-in for Forge (not the real loader): only what the mod calls.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;

/** Messages by class; sending one runs it through its encoder and decoder to its consumer. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?, ?>> messages = new HashMap<>();

    SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG, BUF> MessageBuilder<MSG, BUF> messageBuilder(Class<MSG> type, NetworkDirection<BUF> direction) {
        return new MessageBuilder<>(this, type, direction);
    }

    /** From the client acting now to the server, where the sender is that client's ServerPlayer. */
    public void send(Object message, PacketDistributor.PacketTarget target) {
        MessageBuilder<?, ?> builder = messages.get(message.getClass());
        if (builder == null) throw new IllegalArgumentException("No message " + message.getClass().getName() + " on " + name);
        // Ignores the target and any connection: the message is encoded, decoded and consumed
        // right here, unlike Forge, which sends it to the target.
        builder.deliver(message, new CustomPayloadEvent.Context(Minecraft.getInstance().player.serverPlayer));
    }

    public static class MessageBuilder<MSG, BUF> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final NetworkDirection<BUF> direction;
        private BiConsumer<MSG, BUF> encoder;
        private Function<BUF, MSG> decoder;
        private BiConsumer<MSG, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(SimpleChannel channel, Class<MSG> type, NetworkDirection<BUF> direction) {
            this.channel = channel;
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<MSG, BUF> encoder(BiConsumer<MSG, BUF> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG, BUF> decoder(Function<BUF, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * The consumer runs on the thread that calls send, unlike Forge, which queues it on the
         * main thread.
         */
        public MessageBuilder<MSG, BUF> consumerMainThread(BiConsumer<MSG, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() { channel.messages.put(type, this); }

        private void deliver(Object message, CustomPayloadEvent.Context context) {
            BUF buffer = direction.newBuffer();
            encoder.accept(type.cast(message), buffer);
            consumer.accept(decoder.apply(buffer), context);
        }
    }
}
