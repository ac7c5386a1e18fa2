// Stand-in for the Minecraft client (not the game): inert, nothing is drawn here.
package net.minecraft.client.model.geom;

public class ModelPart {
}
