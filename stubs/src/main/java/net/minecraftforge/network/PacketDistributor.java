// Stand-in for Forge (not the real loader): only what the mod calls.
package net.minecraftforge.network;

/** Where a message is sent; here only to the server. */
public class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();

    public PacketTarget noArg() { return new PacketTarget(); }

    public static class PacketTarget {
    }
}
