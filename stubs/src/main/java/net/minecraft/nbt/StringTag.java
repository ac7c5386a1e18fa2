// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.nbt;

import java.io.Serializable;

public class StringTag implements Serializable {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag valueOf(String value) { return new StringTag(value); }

    public String getAsString() { return value; }
}
