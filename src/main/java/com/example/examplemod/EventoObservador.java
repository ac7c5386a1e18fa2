/*
 * Runs a night-time watcher event in the Overworld. Once a second, each player at night may get an
 * invulnerable PerseguidorEntity placed next to a tree log 12 to 22 blocks away. This is
 * guaranteed on the first night of day 1 and otherwise happens at 1 in 400 per second. While it
 * exists, the player gets an action-bar warning and a warden sound every few seconds. Walking
 * within 3.5 blocks makes it vanish and ends the event for that night, and its 60-second life
 * running out moves it elsewhere. Trying to sleep while watched is refused and triggers a 30-tick
 * jumpscare, counted down on every tick; all state is held in static maps keyed by player UUID.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoObservador {

    /**
     * One shared generator drives the spawn roll, the hiding-spot angle and distance, and the
     * random part of the sound cooldown.
     */
    private static final Random RANDOM = new Random();

    // ── Chance probabilística
    // 400 = chance de 1 em 400 por segundo por jogador à noite
    private static final int CHANCE_POR_SEGUNDO = 400;

    // ── Observador ativo
    private static final int VIDA_OBSERVADOR_SEGUNDOS = 60;
    /**
     * Compared with player.distanceTo, which measures full 3D distance, so height difference also
     * counts toward reaching the watcher.
     */
    private static final double DISTANCIA_PARA_SUMIR  = 3.5;

    // Mapa jogador UUID → UUID da entidade observadora ativa
    private static final Map<UUID, UUID>    OBSERVADOR_ATIVO  = new HashMap<>();
    /**
     * Seconds the current watcher has left, lowered by one per one-second pass; at zero the
     * watcher is moved, not resolved.
     */
    private static final Map<UUID, Integer> VIDA_RESTANTE     = new HashMap<>();
    /**
     * Ticks until the next warden sound, lowered by 20 per one-second pass because it is only
     * checked every 20 ticks.
     */
    private static final Map<UUID, Integer> COOLDOWN_SOM      = new HashMap<>();

    // Controle de quem já teve o evento garantido no dia 1
    private static final Set<UUID> JA_TEVE_EVENTO_DIA_UM = new HashSet<>();

    // Jogadores que já resolveram o observador nesta noite
    // Evita que o evento reinicie na mesma noite
    private static final Set<UUID> RESOLVIDO_ESTA_NOITE = new HashSet<>();

    // ── Jumpscare (entidade + blindness)
    private static final Map<UUID, UUID> JUMPSCARE_ATIVO = new HashMap<>();
    /**
     * Ticks left before the jumpscare entity is removed, counted down on every server tick; an
     * entry here always has a matching entry in JUMPSCARE_ATIVO.
     */
    private static final Map<UUID, Integer> JUMPSCARE_TICKS = new HashMap<>();

    /**
     * Handles the jumpscare countdown every tick, then the watcher logic only when the server tick
     * count is a multiple of 20, about once a second.
     */
    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        // Ticks fire in START and END phases; acting only on END keeps the countdowns from running
        // twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // jumpscare roda todo tick por precisão
        processarJumpscares(event);

        // observador/escolha a cada 20 ticks (1 segundo)
        if (event.getServer().getTickCount() % 20 != 0) return;

        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;

            // Day number starts at 1: day time 14000 gives 14000/24000 = 0, so day 1, while 30000
            // gives day 2.
            long diaAtual  = (level.getDayTime() / 24000L) + 1;
            long horaDoDia = level.getDayTime() % 24000L;
            // Night is the inclusive window 13000 to 23000 of the day, e.g. 14000 is night and
            // 6000 is not.
            boolean ehNoite = horaDoDia >= 13000 && horaDoDia <= 23000;

            // Quando a noite acaba, limpa quem já resolveu
            // para que na próxima noite possa ter evento novo
            if (!ehNoite) RESOLVIDO_ESTA_NOITE.clear();

            for (ServerPlayer player : level.players()) {
                UUID idPlayer = player.getUUID();

                // ── Observador já ativo
                if (OBSERVADOR_ATIVO.containsKey(idPlayer)) {
                    // An active watcher is processed even by day, so it can be removed at dawn;
                    // the continue stops a second watcher being rolled for the same player.
                    processarObservadorAtivo(level, player, ehNoite);
                    continue;
                }

                if (!ehNoite) continue;

                // Já resolveu o evento nesta noite, não reinicia
                if (RESOLVIDO_ESTA_NOITE.contains(idPlayer)) continue;

                // JA_TEVE_EVENTO_DIA_UM is never cleared here, so the guaranteed first-night
                // watcher happens at most once per player while the server runs.
                boolean ehPrimeiraNoite  = (diaAtual == 1 && !JA_TEVE_EVENTO_DIA_UM.contains(idPlayer));

                if (ehPrimeiraNoite) {
                    // The player is marked before spawning, so even if iniciarObservacao returns
                    // early the guarantee is spent.
                    JA_TEVE_EVENTO_DIA_UM.add(idPlayer);
                    iniciarObservacao(level, player);
                } else if (RANDOM.nextInt(CHANCE_POR_SEGUNDO) == 0) {
                    // With a bound of 400, nextInt returns 0 with chance 1/400, rolled once per
                    // second per eligible player.
                    iniciarObservacao(level, player);
                }
            }
        }
    }

    /**
     * Spawns the watcher and records it; if the entity type yields null, nothing is recorded and
     * the player stays eligible for later rolls.
     */
    private static void iniciarObservacao(ServerLevel level, ServerPlayer player) {
        BlockPos posicao = buscarEsconderijoEntreArvores(level, player);

        PerseguidorEntity observador = ModEntities.PERSEGUIDOR.get().create(level);
        if (observador == null) return;

        // Adding 0.5 to X and Z centers the entity on the chosen block column.
        observador.moveTo(posicao.getX() + 0.5, posicao.getY(), posicao.getZ() + 0.5,
                0.0f, 0.0f);
        observador.setInvulnerable(true);
        observador.setModoObservador(true);
        level.addFreshEntity(observador);

        // Links the player to the entity's UUID, which processarObservadorAtivo resolves back to
        // the entity each second.
        OBSERVADOR_ATIVO.put(player.getUUID(), observador.getUUID());
        VIDA_RESTANTE.put(player.getUUID(), VIDA_OBSERVADOR_SEGUNDOS);
        player.displayClientMessage(
                Component.literal("§4Você sente que algo está te observando..."), false);
    }

    /**
     * Tries up to 6 random surface points; around each, it scans an 11x7x11 box for a log and
     * returns the first air block beside one on the north, south, east or west side.
     */
    private static BlockPos buscarEsconderijoEntreArvores(ServerLevel level, ServerPlayer player) {
        for (int tentativa = 0; tentativa < 6; tentativa++) {
            double angulo    = RANDOM.nextDouble() * Math.PI * 2;
            // Distance ranges from 12 up to but not including 22 blocks from the player.
            double distancia = 12 + RANDOM.nextDouble() * 10;

            // The int cast truncates toward zero, so a coordinate of -3.7 becomes -3, not -4.
            int x = (int)(player.getX() + Math.cos(angulo) * distancia);
            int z = (int)(player.getZ() + Math.sin(angulo) * distancia);
            // MOTION_BLOCKING height is the Y just above the highest blocking block in that
            // column, so the point sits on the surface or treetops.
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

            BlockPos origem = new BlockPos(x, y, z);

            for (BlockPos pos : BlockPos.betweenClosed(
                    origem.offset(-5, -3, -5), origem.offset(5, 3, 5))) {
                if (level.getBlockState(pos).is(BlockTags.LOGS)) {
                    for (BlockPos adj : new BlockPos[]{
                            pos.north(), pos.south(), pos.east(), pos.west()}) {
                        if (level.getBlockState(adj).isAir()) return adj;
                    }
                }
            }
        }

        // With no log found in any attempt, falls back to a random surface point on the same 12 to
        // 22 block ring.
        double angulo    = RANDOM.nextDouble() * Math.PI * 2;
        double distancia = 12 + RANDOM.nextDouble() * 10;
        int x = (int)(player.getX() + Math.cos(angulo) * distancia);
        int z = (int)(player.getZ() + Math.sin(angulo) * distancia);
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
        return new BlockPos(x, y, z);
    }

    /**
     * Called once a second per watched player; it ends, plays effects for, resolves or relocates
     * the watcher.
     */
    private static void processarObservadorAtivo(ServerLevel level, ServerPlayer player, boolean ehNoite) {
        UUID idPlayer        = player.getUUID();
        UUID idEntidade      = OBSERVADOR_ATIVO.get(idPlayer);
        Entity entidade      = level.getEntity(idEntidade);

        // If the entity is gone or cannot be found in the level, only the tracking is dropped, so
        // the player can be rolled for a new watcher next second.
        if (!(entidade instanceof PerseguidorEntity observador) || !observador.isAlive()) {
            OBSERVADOR_ATIVO.remove(idPlayer);
            VIDA_RESTANTE.remove(idPlayer);
            return;
        }

        // Dia chegou: observador some sem jumpscare e não marca como resolvido
        if (!ehNoite) {
            // Passing false twice ends the watcher with no effects and no resolved mark, so a
            // later night can bring it again.
            encerrarObservacao(player, observador, false, false);
            return;
        }

        // The true flag shows this on the action bar, refreshed every second instead of filling
        // chat.
        player.displayClientMessage(
                Component.literal("§4§lAlgo está te observando..."), true);

        // Starting at 0, the first pass gives -20 and plays at once; the reset of 100 to 179 ticks
        // then plays again after 5 to 9 passes.
        int cooldownSom = COOLDOWN_SOM.getOrDefault(idPlayer, 0) - 20;
        if (cooldownSom <= 0) {
            cooldownSom = 100 + RANDOM.nextInt(80);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.WARDEN_NEARBY_CLOSE, SoundSource.AMBIENT, 0.6f, 0.5f);
        }
        COOLDOWN_SOM.put(idPlayer, cooldownSom);

        // Reaching the watcher ends it with effects and marks the night resolved, blocking new
        // watchers until daytime clears the set.
        if (player.distanceTo(observador) <= DISTANCIA_PARA_SUMIR) {
            // Jogador se aproximou: some e marca como resolvido
            encerrarObservacao(player, observador, true, true);
            return;
        }

        // Starting at 60, the value after 60 passes is 0, so the watcher relocates about a minute
        // after it appeared.
        int vida = VIDA_RESTANTE.getOrDefault(idPlayer, VIDA_OBSERVADOR_SEGUNDOS) - 1;
        if (vida <= 0) {
            observador.discard();
            OBSERVADOR_ATIVO.remove(idPlayer);
            VIDA_RESTANTE.remove(idPlayer);
            // A fresh watcher is spawned at a new spot with its life reset to 60 and the warning
            // message repeated.
            iniciarObservacao(level, player);
        } else {
            VIDA_RESTANTE.put(idPlayer, vida);
        }
    }

    /**
     * @param encontrado       se true, toca partículas e som de descoberta
     * @param resolvidoDeFato  se true, marca o jogador como "já resolveu" esta noite
     */
    private static void encerrarObservacao(ServerPlayer player, PerseguidorEntity observador,
                                            boolean encontrado, boolean resolvidoDeFato) {
        // All tracking is removed before effects, so the next one-second pass treats the player as
        // unwatched.
        UUID idPlayer = player.getUUID();
        OBSERVADOR_ATIVO.remove(idPlayer);
        VIDA_RESTANTE.remove(idPlayer);
        COOLDOWN_SOM.remove(idPlayer);

        if (resolvidoDeFato) {
            RESOLVIDO_ESTA_NOITE.add(idPlayer);
        }

        // The level is taken from the entity, as the player is not passed with one.
        ServerLevel level = (ServerLevel) observador.level();
        if (encontrado) {
            // Spawns 15 sculk particles about one block above the watcher's feet, spread 0.3
            // horizontally and 0.5 vertically.
            level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                    observador.getX(), observador.getY() + 1.0, observador.getZ(),
                    15, 0.3, 0.5, 0.3, 0.05);
            level.playSound(null, observador.blockPosition(),
                    SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 0.8f, 1.4f);
            player.displayClientMessage(
                    Component.literal("§7Ele sumiu quando você chegou perto."), false);
        }

        // The entity is discarded in every case, whether or not it was found.
        observador.discard();
    }

    /**
     * Fires on a sleep attempt; it intervenes only while the player has an active watcher.
     */
    @SubscribeEvent
    public static void aoTentarDormir(PlayerSleepInBedEvent event) {
        // Only server-side players are handled, which also binds the ServerPlayer needed below.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!OBSERVADOR_ATIVO.containsKey(player.getUUID())) return;

        // NOT_SAFE makes the bed refuse sleep the same way nearby monsters do.
        event.setResult(Player.BedSleepingProblem.NOT_SAFE);
        player.displayClientMessage(
                Component.literal("§4Você não consegue dormir. Algo está observando."), false);

        dispararJumpscare(player);
    }

    private static void dispararJumpscare(ServerPlayer player) {
        UUID idPlayer = player.getUUID();
        // Returns early if a jumpscare is still running, so repeated bed clicks never stack
        // entities.
        if (JUMPSCARE_ATIVO.containsKey(idPlayer)) return;

        ServerLevel level = (ServerLevel) player.level();

        // Spawna a entidade direto na frente do jogador, à queima-roupa
        // The facing comes from the yaw alone, so the spawn is 1.5 blocks away wherever the player
        // looks up or down.
        Vec3 direcaoVista = Vec3.directionFromRotation(0.0F, player.getYRot());
        // A direction built with pitch 0 has no vertical part and unit horizontal length, so X and
        // Z move exactly 1.5 blocks.
        double spawnX = player.getX() + direcaoVista.x * 1.5;
        double spawnZ = player.getZ() + direcaoVista.z * 1.5;

        PerseguidorEntity susto = ModEntities.PERSEGUIDOR.get().create(level);
        if (susto == null) return;
        // Placed at the player's own Y with zero rotation.
        susto.moveTo(spawnX, player.getY(), spawnZ, 0.0f, 0.0f);
        susto.setInvulnerable(true);
        susto.setModoObservador(true);
        level.addFreshEntity(susto);

        // 30 ticks = 1.5 segundos de cegueira
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 30, 0));

        // Som forte de susto
        level.playSound(null, player.blockPosition(),
                SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 1.2f, 1.6f);

        JUMPSCARE_ATIVO.put(idPlayer, susto.getUUID());
        // 30 ticks matches the blindness length, so the entity is removed as sight returns.
        JUMPSCARE_TICKS.put(idPlayer, 30);
    }

    /**
     * Runs every server tick and lowers each counter by one; at zero it drops the map entry and
     * discards the entity.
     */
    private static void processarJumpscares(TickEvent.ServerTickEvent event) {
        // removeIf on the entry set lets expired entries be removed while others are updated in
        // place by setValue.
        JUMPSCARE_TICKS.entrySet().removeIf(entry -> {
            int restante = entry.getValue() - 1;
            if (restante <= 0) {
                UUID idEntidade = JUMPSCARE_ATIVO.remove(entry.getKey());
                // Remove a entidade de forma silenciosa
                for (ServerLevel level : event.getServer().getAllLevels()) {
                    Entity e = level.getEntity(idEntidade);
                    if (e instanceof PerseguidorEntity susto) {
                        susto.discard();
                        break;
                    }
                }
                return true;
            }
            entry.setValue(restante);
            return false;
        });
    }
}
