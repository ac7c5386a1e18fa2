// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** A chest's 27 slots. */
public class ChestBlockEntity extends BlockEntity {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.EMPTY));

    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public List<ItemStack> getItems() { return items; }
}
