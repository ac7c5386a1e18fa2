// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Moves the mob toward the wanted position by speed x MOVEMENT_SPEED blocks, once per time it is set. */
public class MoveControl {
    private final Mob mob;
    private Vec3 wanted;
    private double speed;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wanted = new Vec3(x, y, z);
        this.speed = speed;
    }

    public void tick() {
        if (wanted == null) return;
        Vec3 delta = wanted.subtract(mob.position());
        double part = Math.min(1.0, speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED) / delta.length());
        // Teleports directly; the game only sets walking speed.
        mob.setPos(mob.getX() + delta.x * part, mob.getY() + delta.y * part, mob.getZ() + delta.z * part);
        wanted = null;
    }
}
