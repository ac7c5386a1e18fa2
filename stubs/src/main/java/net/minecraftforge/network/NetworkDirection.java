// Stand-in for Forge (not the real loader): only what the mod and the channel call.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;

/** Which way a message goes, and the buffer it is written into. */
public final class NetworkDirection<BUF> {
    public static final NetworkDirection<FriendlyByteBuf> PLAY_TO_SERVER = new NetworkDirection<>(FriendlyByteBuf::new);

    private final Supplier<BUF> buffer;

    private NetworkDirection(Supplier<BUF> buffer) {
        this.buffer = buffer;
    }

    BUF newBuffer() { return buffer.get(); }
}
