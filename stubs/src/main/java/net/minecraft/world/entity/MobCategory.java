// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
