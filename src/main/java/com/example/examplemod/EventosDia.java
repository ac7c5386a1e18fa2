/*
 * Turns day 2 of the Overworld into a long thunderstorm. On the first tick of day 2, it moves the
 * clock forward to the next point where the time of day is 18000. It then sets endless rain and
 * thunder and records a bed near each online player. For 3600 ticks, every 15th tick strikes a
 * real lightning bolt within 10 blocks of each player, skipping spots within 8 blocks of that
 * player's recorded bed. After that it clears the weather. Storm progress is kept in ModSavedData
 * and marked dirty; the strike counter and bed map live only in memory.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class EventosDia {

    /**
     * One counter is shared by all players, so a strike round hits every player in the level at
     * once.
     */
    private static int contadorRaios = 0;
    /**
     * Storm length in server ticks, compared against ticksDeTempestade.
     */
    private static final int DURACAO_TEMPESTADE = 3600;
    /**
     * Horizontal radius in blocks around a recorded bed where strikes are skipped.
     */
    private static final int RAIO_PROTECAO_CAMA = 8;
    private static final Random RANDOM = new Random();
    /**
     * Filled only when day 2 starts, so a player who joins later has no bed entry and no
     * protection.
     */
    private static final Map<UUID, BlockPos> CAMA_DO_JOGADOR = new HashMap<>();

    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;

            ModSavedData dados = ModSavedData.get(level);
            long diaAtual = (level.getDayTime() / 24000L) + 1;

            // The saved flag makes the activation happen once, even if day 2 is seen on many
            // ticks.
            if (diaAtual == 2 && !dados.diaDoisTempestadeAtivada) {
                ativarDiaDois(level, dados);
            }

            // Each tick of an active storm adds one to the saved count and may strike; once it
            // reaches 3600, this block no longer runs.
            if (dados.diaDoisTempestadeAtivada && dados.ticksDeTempestade < DURACAO_TEMPESTADE) {
                dados.ticksDeTempestade++;
                dados.setDirty();
                chuvaDeRaios(level, dados);
                if (dados.ticksDeTempestade >= DURACAO_TEMPESTADE) {
                    encerrarTempestade(level);
                }
            }
        }
    }

    private static void ativarDiaDois(ServerLevel level, ModSavedData dados) {
        dados.diaDoisTempestadeAtivada = true;
        dados.ticksDeTempestade = 0;
        dados.setDirty();

        long tempoAtual = level.getDayTime();
        // Example: day time 30000 gives 30000 % 24000 = 6000, so 12000 is added and the clock
        // becomes 42000.
        long tempoRestanteAteNoite = 18000L - (tempoAtual % 24000L);
        // A time of day past 18000 gives a negative gap, and adding 24000 moves to 18000 of the
        // next day.
        if (tempoRestanteAteNoite < 0) tempoRestanteAteNoite += 24000L;
        level.setDayTime(tempoAtual + tempoRestanteAteNoite);

        // Zero clear time, 999999 ticks of weather, with both raining and thundering switched on.
        level.setWeatherParameters(0, 999999, true, true);

        // Registra a cama de cada jogador para os raios respeitarem
        for (Player player : level.players()) {
            // Stores null when no bed is near the player; chuvaDeRaios then strikes without a
            // protected zone.
            CAMA_DO_JOGADOR.put(player.getUUID(), procurarCama(level, player.blockPosition()));
            player.displayClientMessage(
                Component.literal("§4§lA noite caiu antes da hora..."), false);
        }
    }

    private static void encerrarTempestade(ServerLevel level) {
        // Switches off rain and thunder and sets 6000 ticks of clear weather.
        level.setWeatherParameters(6000, 0, false, false);
        for (Player player : level.players()) {
            player.displayClientMessage(
                Component.literal("§7A tempestade finalmente passou."), false);
        }
    }

    private static void chuvaDeRaios(ServerLevel level, ModSavedData dados) {
        // Returns on 14 of every 15 calls, so strikes come every 15 ticks: 240 rounds over 3600
        // ticks.
        contadorRaios++;
        if (contadorRaios < 15) return;
        contadorRaios = 0;

        for (Player player : level.players()) {
            // Each offset ranges from -10 to +10 blocks around the player on both axes.
            double x = player.getX() + (RANDOM.nextDouble() - 0.5) * 20;
            double z = player.getZ() + (RANDOM.nextDouble() - 0.5) * 20;

            BlockPos cama = CAMA_DO_JOGADOR.get(player.getUUID());
            if (cama != null) {
                double dx = x - cama.getX();
                double dz = z - cama.getZ();
                // Horizontal distance only: a strike 6 blocks east and 5 north of the bed is about
                // 7.8 blocks away, under 8, so it is skipped.
                if (Math.sqrt(dx * dx + dz * dz) < RAIO_PROTECAO_CAMA) continue;
            }

            // Floored, so the height is read from the column that holds the strike point.
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
            // Skips the strike if the entity type returns null.
            LightningBolt raio = EntityType.LIGHTNING_BOLT.create(level);
            if (raio != null) {
                raio.moveTo(x, y, z);
                // A non-visual bolt deals damage and can start fires where it lands.
                raio.setVisualOnly(false);
                level.addFreshEntity(raio);
            }
        }
    }

    /**
     * Scans a 33x11x33 box around the player and returns the first bed block found, either half of
     * the bed.
     */
    private static BlockPos procurarCama(ServerLevel level, BlockPos centro) {
        for (BlockPos pos : BlockPos.betweenClosed(
                centro.offset(-16, -5, -16), centro.offset(16, 5, 16))) {
            if (level.getBlockState(pos).getBlock() instanceof BedBlock) {
                // betweenClosed reuses one mutable position while iterating, so an immutable copy
                // is needed to keep the value.
                return pos.immutable();
            }
        }
        return null;
    }
}
