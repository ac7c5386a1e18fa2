// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Strikes and is gone on its first tick; nothing burns here. */
public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    /**
     * Has no effect here.
     */
    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void tick() { discard(); }
}
