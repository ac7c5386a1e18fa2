/*
 * A hostile mob that cycles through three states: following the nearest player, waiting for an
 * item, and chasing that player to kill them. The state lives in synced entity data so clients can
 * read it, while the timer, target and wanted item are server-side fields. tick advances the
 * follow and wait countdowns. The two custom goals read the state to move the mob.
 * PerseguirEMatarGoal calls matarJogador within 2 blocks, which resets the cycle. Handing over the
 * wanted item, or losing the target, also returns the mob to following. Damage is refused and the
 * attacker is passed to CastigoManager. modoObservador freezes everything.
 */
package com.example.examplemod;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class PerseguidorEntity extends Monster {

    // =========================================================
    // ESTADOS
    // =========================================================

    public enum Estado {
        SEGUINDO,
        ESPERANDO_PAO,
        PERSEGUINDO
    }

    /**
     * Holds the Estado ordinal as an INT. getEstado indexes Estado.values() with it, so the order
     * of the constants must stay fixed for both sync and saves.
     */
    private static final EntityDataAccessor<Integer> DATA_ESTADO =
            SynchedEntityData.defineId(PerseguidorEntity.class, EntityDataSerializers.INT);

    // =========================================================
    // TEMPOS
    // =========================================================

    private static final int TEMPO_LIMITE_PADRAO   = 36000; // 30 min
    private static final int TEMPO_SEGUINDO_TICKS  = 12000; // 10 min até pedir pão

    // =========================================================
    // CAMPOS
    // =========================================================

    private int estadoTimer = 0;
    /**
     * Wait length in ticks that estadoTimer is compared against while in ESPERANDO_PAO.
     * iniciarEsperaDireta sets a custom value. pedirPao, a delivery and matarJogador put back the
     * 36000-tick default.
     */
    private int tempoLimiteAtual = TEMPO_LIMITE_PADRAO;
    /**
     * Saved by UUID and looked up again on the first tick after a reload; a waiting or chasing
     * entity whose target is not online then drops back to following.
     */
    private ServerPlayer alvoAtual;
    private UUID alvoSalvo;
    private boolean grande = false;
    private Item itemDesejado = Items.BREAD;
    private boolean modoObservador = false;

    // =========================================================
    // CONSTRUTOR
    // =========================================================

    public PerseguidorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Listing SCALE here gives each instance built with these attributes the scale attribute that
     * setGrande resizes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH,      1000.0)
                .add(Attributes.MOVEMENT_SPEED,  0.28)
                .add(Attributes.ATTACK_DAMAGE,   6.0)
                .add(Attributes.FOLLOW_RANGE,    48.0)
                .add(Attributes.SCALE,           1.0);
    }

    // =========================================================
    // GRANDE
    // =========================================================

    public void setGrande(boolean valor) {
        this.grande = valor;
        // The null check covers an entity built without the SCALE attribute; when it is present,
        // grande makes the mob 1.8 times its normal size.
        if (getAttribute(Attributes.SCALE) != null) {
            getAttribute(Attributes.SCALE).setBaseValue(valor ? 1.8 : 1.0);
        }
    }

    // =========================================================
    // MÉTODOS PÚBLICOS
    // =========================================================

    /** Persegue diretamente um jogador, sem fase de espera por pão. */
    public void iniciarPerseguicaoDireta(ServerPlayer jogador) {
        // alvoAtual is set before the state, so the PERSEGUINDO branch in tick finds a live target
        // instead of falling back to SEGUINDO.
        this.alvoAtual = jogador;
        setEstado(Estado.PERSEGUINDO);
        this.setTarget(jogador);
        // Amplifier 3 is Speed IV, and 12000 ticks is 10 minutes at 20 ticks per second.
        this.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 12000, 3));
        jogador.displayClientMessage(
                Component.literal("§4§lELE CHEGOU."),
                false
        );
    }

    /** Coloca o Perseguidor em modo observador (sem IA de seguir/matar). */
    public void setModoObservador(boolean valor) {
        this.modoObservador = valor;
        // Navigation stops at once here; while the flag stays on, tick stops it again every tick
        // and both custom goals refuse to run.
        this.getNavigation().stop();
    }

    public boolean isModoObservador() {
        return this.modoObservador;
    }

    // =========================================================
    // SYNCHED DATA
    // =========================================================

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // New entities start in SEGUINDO.
        builder.define(DATA_ESTADO, Estado.SEGUINDO.ordinal());
    }

    public Estado getEstado() {
        return Estado.values()[entityData.get(DATA_ESTADO)];
    }

    public void setEstado(Estado estado) {
        entityData.set(DATA_ESTADO, estado.ordinal());
        // Every state change restarts the countdown from zero, including the one made while
        // loading.
        estadoTimer = 0;
    }

    // =========================================================
    // API — item livre
    // =========================================================

    /** Inicia a espera por um item escolhido, com tempo limite em ticks. */
    public void iniciarEsperaDireta(ServerPlayer jogador, int tempoTicks, Item itemDesejado) {
        // The timeout and item apply to this wait only. For example, tempoTicks 2400 skips the 10-
        // and 5-minute warnings and first shows "2 minuto(s)" when 2400 ticks remain.
        this.alvoAtual          = jogador;
        this.tempoLimiteAtual   = tempoTicks;
        this.itemDesejado       = itemDesejado;
        setEstado(Estado.ESPERANDO_PAO);
    }

    // =========================================================
    // AI GOALS
    // =========================================================

    @Override
    protected void registerGoals() {
        // The two movement goals both claim MOVE and LOOK, but their canUse checks need different
        // states, so at most one runs. The look goals at 3 and 4 only get LOOK while neither
        // movement goal holds it.
        this.goalSelector.addGoal(1, new SeguirJogadorGoal(this, 1.0, 3.0F, 32.0F));
        this.goalSelector.addGoal(2, new PerseguirEMatarGoal(this, 1.35));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    // =========================================================
    // DANO — jogador ataca o Perseguidor → inicia castigo
    // =========================================================

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // getEntity is the responsible entity, so a player's arrow also counts. Returning false
        // without calling super.hurt means health never changes, from any source.
        if (!level().isClientSide && source.getEntity() instanceof ServerPlayer atacante) {
            CastigoManager.iniciarCastigo(atacante);
        }
        return false;
    }

    // =========================================================
    // TICK
    // =========================================================

    @Override
    public void tick() {
        super.tick();
        // Client copies run only the base tick; all state logic below is server-only.
        if (level().isClientSide) return;

        if (alvoSalvo != null) {
            alvoAtual = ((ServerLevel) level()).getServer().getPlayerList().getPlayer(alvoSalvo);
            if (getEstado() == Estado.PERSEGUINDO) setTarget(alvoAtual);
            // Cleared right away so the player lookup after a reload runs only once.
            alvoSalvo = null;
        }

        // Modo observador: fica parado, sem IA
        if (modoObservador) {
            // Returning before the switch also freezes estadoTimer, so a countdown resumes where
            // it paused when observer mode ends.
            getNavigation().stop();
            return;
        }

        switch (getEstado()) {
            case SEGUINDO -> tickSeguindo();
            case ESPERANDO_PAO -> tickEsperandoPao();
            case PERSEGUINDO -> {
                // PerseguirEMatarGoal cuida do movimento
                // A target that died or left ends the chase, and the cycle starts over.
                if (alvoAtual == null || !alvoAtual.isAlive()) {
                    setTarget(null);
                    removeAllEffects();
                    setEstado(Estado.SEGUINDO);
                }
            }
        }
    }

    // =========================================================
    // SALVAR
    // =========================================================

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("modoObservador", modoObservador);
        tag.putInt("estado", getEstado().ordinal());
        tag.putInt("estadoTimer", estadoTimer);
        tag.putInt("tempoLimiteAtual", tempoLimiteAtual);
        if (alvoAtual != null) tag.putUUID("alvoAtual", alvoAtual.getUUID());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        modoObservador = tag.getBoolean("modoObservador");
        // setEstado zeroes estadoTimer, so the saved timer must be restored after it, as the next
        // line does.
        setEstado(Estado.values()[tag.getInt("estado")]);
        estadoTimer = tag.getInt("estadoTimer");
        tempoLimiteAtual = tag.getInt("tempoLimiteAtual");
        if (tag.hasUUID("alvoAtual")) alvoSalvo = tag.getUUID("alvoAtual");
    }

    // =========================================================
    // TICK SEGUINDO
    // =========================================================

    private void tickSeguindo() {
        // The nearest player within 32 blocks becomes the target. SeguirJogadorGoal makes its own
        // nearest-player pick, so the player being walked toward and the one whose timer runs can
        // differ.
        if (alvoAtual == null || !alvoAtual.isAlive()) {
            alvoAtual = (ServerPlayer) level().getNearestPlayer(this, 32.0);
        }

        // With nobody in range the timer pauses rather than resets.
        if (alvoAtual == null) return;

        estadoTimer++;

        // After 12000 ticks counted with a target present, which is 10 minutes, the mob asks for
        // bread.
        if (estadoTimer >= TEMPO_SEGUINDO_TICKS) {
            pedirPao();
        }
    }

    private void pedirPao() {
        // Defaults are put back so an earlier custom wait does not carry into the bread request.
        // setEstado then starts the wait from zero.
        tempoLimiteAtual = TEMPO_LIMITE_PADRAO;
        itemDesejado     = Items.BREAD;
        setEstado(Estado.ESPERANDO_PAO);

        if (alvoAtual != null) {
            alvoAtual.displayClientMessage(
                    Component.literal("§6[Perseguidor] §fEstou com fome... quero pão. Você tem 30 minutos."),
                    false
            );
        }

        // A null player argument plays the sound to everyone nearby.
        level().playSound(
                null,
                blockPosition(),
                SoundEvents.WITHER_AMBIENT,
                getSoundSource(),
                1.0f,
                1.2f
        );
    }

    // =========================================================
    // TICK ESPERANDO PÃO
    // =========================================================

    private void tickEsperandoPao() {
        // Losing the target while waiting returns to SEGUINDO with no chase, and the follow
        // countdown restarts.
        if (alvoAtual == null || !alvoAtual.isAlive()) {
            setEstado(Estado.SEGUINDO);
            return;
        }

        estadoTimer++;
        // The warning check runs before the timeout check, so on each tick the remaining time is
        // reported before a chase can start.
        avisarTempoRestante();

        // With the default 36000, the chase starts on the tick estadoTimer reaches 36000, 30
        // minutes after the request.
        if (estadoTimer >= tempoLimiteAtual) {
            iniciarPerseguicao();
        }
    }

    private void avisarTempoRestante() {
        // estadoTimer is already incremented, so restante is at most tempoLimiteAtual minus 1. A
        // wait whose limit equals a warning value, such as exactly 12000, never shows that
        // warning.
        int restante = tempoLimiteAtual - estadoTimer;
        // 12000, 6000, 2400 and 1200 are printed in minutes, as value / 1200. For example, 2400
        // gives "2 minuto(s)". 600 is printed in seconds, as 600 / 20 = "30 segundos". Each value
        // matches on a single tick, so each warning appears once.
        int[] avisos = { 12000, 6000, 2400, 1200, 600 };

        for (int aviso : avisos) {
            if (restante == aviso) {
                String texto = aviso >= 1200
                        ? (aviso / 1200) + " minuto(s)"
                        : (aviso / 20) + " segundos";

                // true shows the text above the hotbar instead of in chat.
                alvoAtual.displayClientMessage(
                        Component.literal("§e[Perseguidor] §fFaltam " + texto + " para trazer o item!"),
                        true
                );
                break;
            }
        }
    }

    // =========================================================
    // PERSEGUIR
    // =========================================================

    private void iniciarPerseguicao() {
        setEstado(Estado.PERSEGUINDO);
        // PerseguirEMatarGoal needs both PERSEGUINDO and a non-null target. alvoAtual is non-null
        // here because tickEsperandoPao returned early otherwise.
        this.setTarget(alvoAtual);

        this.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 1200, 2));
        this.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST,   1200, 3));

        alvoAtual.addEffect(new MobEffectInstance(MobEffects.BLINDNESS,        600, 0));
        alvoAtual.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 600, 2));

        alvoAtual.displayClientMessage(
                Component.literal("§4[Perseguidor] §cVocê não trouxe a tempo... AGORA VOCÊ MORRE."),
                false
        );

        level().playSound(
                null,
                blockPosition(),
                SoundEvents.ENDER_DRAGON_GROWL,
                getSoundSource(),
                1.5f,
                0.7f
        );
    }

    // =========================================================
    // MATAR
    // =========================================================

    public void matarJogador(ServerPlayer jogador) {
        jogador.displayClientMessage(
                Component.literal("§c§lVocê falhou."),
                false
        );
        jogador.kill();
        // Clearing the target ends PerseguirEMatarGoal through canContinueToUse, and
        // removeAllEffects drops the chase buffs.
        this.setTarget(null);
        this.removeAllEffects();

        tempoLimiteAtual = TEMPO_LIMITE_PADRAO;
        itemDesejado     = Items.BREAD;
        setEstado(Estado.SEGUINDO);
        // With alvoAtual null, tickSeguindo picks the nearest player again on the next tick,
        // possibly the same player.
        alvoAtual = null;
    }

    // =========================================================
    // ENTREGA DE PÃO
    // =========================================================

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Only the current target can deliver, only during the wait, and only the wanted item. The
        // player check compares object references.
        if (getEstado() == Estado.ESPERANDO_PAO
                && player == alvoAtual
                && stack.is(itemDesejado)) {

            // Creative players (instabuild) keep the item.
            if (!player.getAbilities().instabuild) stack.shrink(1);

            player.displayClientMessage(
                    Component.literal("§a[Perseguidor] §fObrigado! Até a próxima..."),
                    false
            );
            level().playSound(
                    null,
                    blockPosition(),
                    SoundEvents.PLAYER_LEVELUP,
                    getSoundSource(),
                    1.0f,
                    1.0f
            );

            tempoLimiteAtual = TEMPO_LIMITE_PADRAO;
            itemDesejado     = Items.BREAD;
            // Back to SEGUINDO with the timer at zero, so the next request comes after another
            // 12000 ticks of following.
            setEstado(Estado.SEGUINDO);
            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(player, hand);
    }

    // =========================================================
    // GOAL: SEGUIR JOGADOR
    // =========================================================

    private static class SeguirJogadorGoal extends Goal {

        private final PerseguidorEntity mob;
        private final double speed;
        private final float distanciaParar;
        private final float distanciaMax;
        private Player alvo;

        /**
         * distanciaParar is how close the mob gets before halting. distanciaMax bounds both
         * picking a player and keeping one; 3 and 32 blocks as registered.
         */
        SeguirJogadorGoal(PerseguidorEntity mob, double speed, float distanciaParar, float distanciaMax) {
            this.mob            = mob;
            this.speed          = speed;
            this.distanciaParar = distanciaParar;
            this.distanciaMax   = distanciaMax;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (mob.isModoObservador()) return false;
            if (mob.getEstado() != Estado.SEGUINDO) return false;
            // The player is chosen when the goal starts and kept until they die, move past
            // distanciaMax, or the state changes.
            alvo = mob.level().getNearestPlayer(mob, distanciaMax);
            return alvo != null;
        }

        @Override
        public boolean canContinueToUse() {
            if (mob.isModoObservador()) return false;
            return mob.getEstado() == Estado.SEGUINDO
                    && alvo != null
                    && alvo.isAlive()
                    && mob.distanceTo(alvo) < distanciaMax;
        }

        @Override
        public void tick() {
            mob.getLookControl().setLookAt(alvo, 30.0F, 30.0F);
            // For example, at 5 blocks the mob paths toward the player, and at 2.5 blocks it
            // stops.
            if (mob.distanceTo(alvo) > distanciaParar) {
                mob.getNavigation().moveTo(alvo, speed);
            } else {
                mob.getNavigation().stop();
            }
        }

        @Override
        public void stop() {
            mob.getNavigation().stop();
        }
    }

    // =========================================================
    // GOAL: PERSEGUIR E MATAR
    // =========================================================

    private static class PerseguirEMatarGoal extends Goal {

        private final PerseguidorEntity mob;
        private final double speed;

        PerseguirEMatarGoal(PerseguidorEntity mob, double speed) {
            this.mob   = mob;
            this.speed = speed;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (mob.isModoObservador()) return false;
            return mob.getEstado() == Estado.PERSEGUINDO && mob.getTarget() != null;
        }

        @Override
        public boolean canContinueToUse() {
            if (mob.isModoObservador()) return false;
            LivingEntity alvo = mob.getTarget();
            return mob.getEstado() == Estado.PERSEGUINDO && alvo != null && alvo.isAlive();
        }

        @Override
        public void tick() {
            LivingEntity alvo = mob.getTarget();
            if (alvo == null) return;

            mob.getLookControl().setLookAt(alvo, 30.0F, 30.0F);
            // The path is reissued every tick so it tracks a moving player.
            mob.getNavigation().moveTo(alvo, speed);

            // distanceTo measures between entity positions. A target that is not a ServerPlayer is
            // followed but never killed here.
            if (mob.distanceTo(alvo) <= 2.0) {
                if (alvo instanceof ServerPlayer sp) {
                    mob.matarJogador(sp);
                }
            }
        }
    }
}
