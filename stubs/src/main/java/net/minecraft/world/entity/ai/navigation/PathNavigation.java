// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Steers the move control straight at the target, through anything; done once within a step of it. */
public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity target, double speed) {
        stop();
        this.targetEntity = target;
        this.speed = speed;
        // Always true here; the game returns false when no path is found.
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        stop();
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void stop() {
        targetEntity = null;
        targetPos = null;
    }

    public boolean isDone() { return targetEntity == null && targetPos == null; }

    public void tick() {
        Vec3 goal = targetEntity != null ? targetEntity.position() : targetPos;
        if (goal == null) return;
        mob.getMoveControl().setWantedPosition(goal.x, goal.y, goal.z, speed);
        if (goal.subtract(mob.position()).length() <= speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)) stop();
    }
}
