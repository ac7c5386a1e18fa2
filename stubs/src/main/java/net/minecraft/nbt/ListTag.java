// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<StringTag> {
    public String getString(int i) { return get(i).getAsString(); }
}
