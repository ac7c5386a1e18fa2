// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item BREAD = register("bread", 64);
    public static final Item PAPER = register("paper", 64);
    public static final Item WRITTEN_BOOK = register("written_book", 16);

    private static Item register(String name, int maxStackSize) {
        Item item = new Item(new Item.Properties().stacksTo(maxStackSize));
        ForgeRegistries.ITEMS.register("minecraft:" + name, item);
        return item;
    }
}
