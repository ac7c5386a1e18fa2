// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
    public BlockBehaviour(Properties properties) {
    }

    public static class Properties {
        public static Properties of() { return new Properties(); }
    }
}
