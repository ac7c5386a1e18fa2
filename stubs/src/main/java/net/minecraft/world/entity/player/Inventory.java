// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The 36 main slots (slot 0 to 8 is the hotbar), the 4 armor slots and the offhand. */
public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;

    public ItemStack getSelected() { return items.get(selected); }

    /** Takes every slot of the other inventory, and its selected slot. */
    public void replaceWith(Inventory other) {
        Collections.copy(items, other.items);
        Collections.copy(armor, other.armor);
        Collections.copy(offhand, other.offhand);
        selected = other.selected;
    }

    /** Fills matching stacks, then the first empty slot; shrinks the stack by what went in. */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : items) {
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int n = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(n);
                stack.shrink(n);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                // Places the whole rest in one slot, even past the stack limit; the game splits
                // it.
                items.set(i, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }
}
