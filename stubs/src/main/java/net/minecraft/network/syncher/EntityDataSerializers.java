// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>();
}
