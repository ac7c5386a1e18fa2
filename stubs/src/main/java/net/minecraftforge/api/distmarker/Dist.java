// Stand-in for Forge (not the real loader): only what the mod and the console server call.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
