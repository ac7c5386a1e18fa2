// Stand-in for Forge (not the real loader): only what the mod and the console server call.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    /**
     * The hand is dropped here, while Forge keeps it for the listener to read.
     */
    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
    }

    /** Right-click on empty air with an empty hand. */
    public static class RightClickEmpty extends PlayerInteractEvent {
        public RightClickEmpty(Player player, InteractionHand hand) {
            super(player, hand);
        }
    }
}
