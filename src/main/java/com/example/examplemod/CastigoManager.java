package com.example.examplemod;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * The punishment for attacking the Perseguidor, as the lore book tells it: the attacker cannot
 * run, paralysed with fear, and a black fog covers everything.
 */
public class CastigoManager {

    /** Strong Slowness and Blindness for 600 ticks (30 seconds). */
    private static final int DURACAO_CASTIGO = 600;

    /**
     * Amplifier 4 is Slowness V and 0 is Blindness I; both run for the same 600 ticks.
     */
    public static void iniciarCastigo(ServerPlayer jogador) {
        jogador.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, DURACAO_CASTIGO, 4));
        jogador.addEffect(new MobEffectInstance(MobEffects.BLINDNESS,         DURACAO_CASTIGO, 0));
        // Sent to chat, not the action bar.
        jogador.displayClientMessage(
                Component.literal("§4Você não consegue correr... uma névoa negra cobre tudo."),
                false
        );
    }
}
