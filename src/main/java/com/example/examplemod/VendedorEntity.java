/*
 * A passive mob that wanders, looks at players, and swaps papers for bread. A paper whose custom
 * name contains "Foto do Perseguidor" has its whole stack taken and the same count of bread given
 * back. Any other item gets a hint message. It is made invulnerable at construction. The dormindo
 * flag freezes it both through isImmobile and by skipping customServerAiStep.
 */
package com.example.examplemod;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class VendedorEntity extends PathfinderMob {

    // =========================================================
    // ESTADO
    // =========================================================

    private boolean dormindo = false;

    public VendedorEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Invulnerability replaces a high health value; sources that bypass it, such as /kill,
        // still apply.
        setInvulnerable(true);
    }

    // =========================================================
    // ATRIBUTOS
    // =========================================================

    public static AttributeSupplier.Builder createAttributes() {
        // Max health is clamped to 1024, so the trader is made invulnerable in the constructor
        // instead.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH,      1.0e16)
                .add(Attributes.MOVEMENT_SPEED,  0.3)
                .add(Attributes.FOLLOW_RANGE,    16.0);
    }

    // =========================================================
    // MODO DORMINDO
    // =========================================================

    public void setDormindo(boolean valor) {
        this.dormindo = valor;
        if (valor) {
            // Stopping clears any current path. Later ticks stay frozen through isImmobile and
            // customServerAiStep, and waking needs no extra call.
            getNavigation().stop();
        }
    }

    /** Sleeping holds the goals, navigation and controls, which run before customServerAiStep. */
    @Override
    protected boolean isImmobile() {
        return dormindo || super.isImmobile();
    }

    // =========================================================
    // AI GOALS
    // =========================================================

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Wanders at 0.6 times base speed, avoiding water, whenever priority 1 does not hold the
        // movement flags.
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    // =========================================================
    // TICK — respeita o estado de dormindo
    // =========================================================

    @Override
    protected void customServerAiStep() {
        // Se estiver dormindo, não processa AI de movimento
        if (dormindo) {
            // Navigation is stopped again every tick while asleep, and PathfinderMob's own step
            // runs only when awake.
            getNavigation().stop();
            return;
        }
        super.customServerAiStep();
    }

    // =========================================================
    // INTERAÇÃO
    // =========================================================

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (level().isClientSide) {
            // The client only reports success; the trade and messages run on the server alone, so
            // they happen once per click.
            return InteractionResult.SUCCESS;
        }

        if (isFotoDoPerseguidor(stack)) {
            // The count is read before shrink empties the stack. For example, 5 photos become 5
            // bread.
            int quantidade = stack.getCount();
            stack.shrink(quantidade);

            ItemStack pao = new ItemStack(Items.BREAD, quantidade);
            // Inventory.add lowers pao by whatever fits; anything left over is dropped at the
            // player.
            if (!player.getInventory().add(pao)) {
                player.drop(pao, false);
            }

            player.displayClientMessage(
                    Component.literal("§6[Vendedor] §fObrigado! Aqui está seu pão: " + quantidade),
                    false
            );

            level().playSound(
                    null,
                    blockPosition(),
                    SoundEvents.VILLAGER_YES,
                    SoundSource.NEUTRAL,
                    1.0f,
                    1.0f
            );

            return InteractionResult.CONSUME;
        }

        player.displayClientMessage(
                Component.literal("§7[Vendedor] §fTraga fotos do procurado, eu troco por pão."),
                false
        );

        return InteractionResult.SUCCESS;
    }

    // =========================================================
    // HELPERS
    // =========================================================

    private boolean isFotoDoPerseguidor(ItemStack stack) {
        if (!stack.is(Items.PAPER)) return false;
        Component nome = stack.get(DataComponents.CUSTOM_NAME);
        // Matching uses plain text and contains, so "Foto do Perseguidor 2" also passes. Paper
        // with no custom name is refused.
        return nome != null && nome.getString().contains("Foto do Perseguidor");
    }
}
