package com.example.examplemod;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Takes a photo of the Perseguidor the player is facing: a paper named "Foto do Perseguidor", the
 * one thing the Vendedor trades bread for.
 */
public class CameraItem extends Item {

    /**
     * Both the search box and the exact distance test below use this reach.
     */
    private static final double ALCANCE = 32.0;

    public CameraItem(Item.Properties propriedades) {
        super(propriedades);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack camera = player.getItemInHand(hand);
        // Only the server makes the photo; pass leaves the use to other handling when no
        // Perseguidor is in sight.
        if (level.isClientSide || !estaOlhandoUmPerseguidor(level, player)) {
            return InteractionResultHolder.pass(camera);
        }

        ItemStack foto = new ItemStack(Items.PAPER);
        foto.set(DataComponents.CUSTOM_NAME, Component.literal("Foto do Perseguidor"));
        // A photo that does not fit in the inventory is dropped at the player.
        if (!player.getInventory().add(foto)) {
            player.drop(foto, false);
        }
        // With false the text goes to chat, not the action bar.
        player.displayClientMessage(Component.literal("§7*click* Você fotografou o Perseguidor."), false);
        return InteractionResultHolder.success(camera);
    }

    /**
     * True when a Perseguidor within 32 blocks sits in the line of sight; the angle allowed narrows
     * with distance.
     */
    private static boolean estaOlhandoUmPerseguidor(Level level, Player player) {
        Vec3 olhar = player.getLookAngle();
        // The inflated box is a cube whose corners lie past 32 blocks; the distance test below
        // trims them.
        for (PerseguidorEntity perseguidor : level.getEntitiesOfClass(
                PerseguidorEntity.class, player.getBoundingBox().inflate(ALCANCE))) {
            Vec3 direcao = perseguidor.getEyePosition().subtract(player.getEyePosition());
            double distancia = direcao.length();
            // The cone narrows with distance. At 1 block the dot must exceed 0.975, about 12.8
            // degrees off the look. At 32 blocks it must exceed 0.99922, about 2.3 degrees. At
            // zero distance the bound falls to minus infinity.
            if (distancia <= ALCANCE && olhar.dot(direcao.normalize()) > 1.0 - 0.025 / distancia) {
                return true;
            }
        }
        return false;
    }
}
