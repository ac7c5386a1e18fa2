// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's yaw to the entity at once. */
public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
        double dx = entity.getX() - mob.getX(), dz = entity.getZ() - mob.getZ();
        // Limits ignored; game turns gradually.
        mob.setRot((float) Math.toDegrees(Math.atan2(-dx, dz)), 0.0F);
    }
}
