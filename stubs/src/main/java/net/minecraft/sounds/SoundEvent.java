// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.sounds;

public class SoundEvent {
    private final String id;

    public SoundEvent(String id) {
        this.id = id;
    }

    @Override
    public String toString() { return id; }
}
