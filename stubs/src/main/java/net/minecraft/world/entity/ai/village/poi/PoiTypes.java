// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.resources.ResourceKey;

public class PoiTypes {
    /** A village's meeting point: the bell. */
    public static final ResourceKey<PoiType> MEETING = new ResourceKey<>("minecraft:meeting");
}
