// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

/** Now and then walks to a random spot: within the restricted area, else within 10 blocks. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    private static final Random RANDOM = new Random();
    private final PathfinderMob mob;
    private final double speed;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() { return RANDOM.nextInt(120) == 0; }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }

    @Override
    public void start() {
        BlockPos center = mob.hasRestriction() ? mob.getRestrictCenter() : mob.blockPosition();
        double radius = mob.hasRestriction() ? mob.getRestrictRadius() : 10;
        double angle = RANDOM.nextDouble() * Math.PI * 2, distance = RANDOM.nextDouble() * radius;
        // Keeps the center's y and checks no water, unlike the game.
        mob.getNavigation().moveTo(center.getX() + 0.5 + Math.cos(angle) * distance, center.getY(),
                center.getZ() + 0.5 + Math.sin(angle) * distance, speed);
    }
}
