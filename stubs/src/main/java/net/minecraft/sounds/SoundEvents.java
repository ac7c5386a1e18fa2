// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent WITHER_AMBIENT = new SoundEvent("minecraft:entity.wither.ambient");
    public static final SoundEvent ENDER_DRAGON_GROWL = new SoundEvent("minecraft:entity.ender_dragon.growl");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("minecraft:entity.player.levelup");
    public static final SoundEvent VILLAGER_YES = new SoundEvent("minecraft:entity.villager.yes");
    public static final SoundEvent WARDEN_NEARBY_CLOSE = new SoundEvent("minecraft:entity.warden.nearby_close");
    public static final SoundEvent WARDEN_ROAR = new SoundEvent("minecraft:entity.warden.roar");
    public static final SoundEvent ZOMBIE_ATTACK_WOODEN_DOOR = new SoundEvent("minecraft:entity.zombie.attack_wooden_door");
}
