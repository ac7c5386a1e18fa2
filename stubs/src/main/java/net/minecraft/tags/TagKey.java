// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

/** A named group; its members are added where the stand-in creates them. */
public class TagKey<T> {
    private final Set<T> members = new HashSet<>();

    public void add(T member) { members.add(member); }

    public boolean contains(T member) { return members.contains(member); }
}
