// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** The part of the persistent data that a respawned player keeps. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }

    public ItemStack getItemInHand(InteractionHand hand) {
        // Offhand always empty here; the game returns the offhand slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : ItemStack.EMPTY;
    }

    @Override
    public double getEyeY() { return getY() + 1.62; }

    /** Drops the stack at the player's feet. */
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        // randomly is ignored.
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack.copy());
        stack.setCount(0);
        level().addFreshEntity(item);
        return item;
    }

    public abstract void displayClientMessage(Component message, boolean actionBar);

    public enum BedSleepingProblem {
        NOT_SAFE
    }
}
