package com.example.examplemod;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Player handlers for granting the camera on login and for the shift-click distance hint.
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class ModPlayerEvents {

    @SubscribeEvent
    public static void aoEntrarNoMundo(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        boolean jaTemCamera = false;
        // The main inventory, the armor and the offhand are all checked, so a camera in any of
        // them counts.
        Inventory inventario = player.getInventory();
        for (ItemStack stack : Stream.of(inventario.items, inventario.armor, inventario.offhand).flatMap(List::stream).toList()) {
            if (stack.getItem() == ModItems.CAMERA.get()) {
                jaTemCamera = true;
                break;
            }
        }

        if (!jaTemCamera) {
            player.getInventory().add(new ItemStack(ModItems.CAMERA.get()));
        }
    }

    @SubscribeEvent
    public static void aoClicarComShift(PlayerInteractEvent.RightClickEmpty event) {
        // RightClickEmpty is fired on the client alone, so the client asks the server for the hint.
        if (event.getEntity().isShiftKeyDown()) ModRede.CANAL.send(new ModRede.PedidoDistancia(), PacketDistributor.SERVER.noArg());
    }

    /** On the server: shows a sneaking player what is left of the day-8 countdown. */
    static void mostrarDistancia(ServerPlayer player) {
        if (!player.isShiftKeyDown()) return;

        ServerLevel level = (ServerLevel) player.level();
        Integer distancia = EventoDiaOito.getDistanciaRestante(level);
        // A null value means there is no countdown in progress, so nothing is shown.
        if (distancia == null) return;

        player.displayClientMessage(
                Component.literal("§4[Perseguidor] §fFaltam aproximadamente " + distancia + " metros para ele chegar."),
                true
        );
    }
}
