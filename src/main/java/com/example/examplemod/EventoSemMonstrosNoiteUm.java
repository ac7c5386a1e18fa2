package com.example.examplemod;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Impede que monstros entrem no Overworld durante a noite do dia 1.
 * O Perseguidor é a única exceção; o bloqueio vale para qualquer mob
 * da categoria monstro (zumbis, esqueletos, creepers, etc).
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoSemMonstrosNoiteUm {

    /**
     * Blocks hostile mobs from joining the Overworld on the first night, except the Perseguidor
     * itself.
     */
    @SubscribeEvent
    public static void aoEntidadeEntrarNoMundo(EntityJoinLevelEvent event) {
        Level level = event.getLevel();

        if (level.isClientSide) return;
        if (level.dimension() != Level.OVERWORLD)  return;

        if (!(event.getEntity() instanceof Mob mob)) return;

        // Perseguidor nunca é bloqueado, é nosso mob especial do evento
        if (mob instanceof PerseguidorEntity) return;

        // Só bloqueia se for categoria MONSTER (zumbis, esqueletos, creepers...)
        if (mob.getType().getCategory() != MobCategory.MONSTER) return;

        // Uses the same day and night formula as EventoObservador. The two must be changed
        // together, or the rules will disagree about what counts as night.
        long diaAtual  = (level.getDayTime() / 24000L) + 1;
        long horaDoDia = level.getDayTime() % 24000L;
        boolean ehNoite = horaDoDia >= 13000 && horaDoDia <= 23000;

        // Cancela a entrada: a entidade nunca chega ao mundo durante a noite do dia 1
        if (diaAtual == 1 && ehNoite) {
            // Cancelling also blocks mobs loaded from chunks, not only newly spawned ones.
            event.setCanceled(true);
        }
    }
}
