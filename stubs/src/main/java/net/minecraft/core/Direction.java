// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.core;

/** Horizontal directions, in the order of yaw quarters: 0 south, 90 west, 180 north, 270 east. */
public enum Direction {
    /**
     * There is no UP or DOWN, unlike the game.
     */
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    private final int stepX, stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepZ() { return stepZ; }

    public static Direction fromYRot(double yaw) {
        return values()[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }
}
