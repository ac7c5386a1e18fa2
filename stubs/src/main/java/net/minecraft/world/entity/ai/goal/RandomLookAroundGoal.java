// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Looking around is not simulated here: this goal never runs. */
public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
    }

    @Override
    public boolean canUse() { return false; }
}
