/*
 * Registers one renderer factory per entity type, each built by humanoide. A factory makes a
 * HumanoidMobRenderer over a model baked from the zombie layer, and its texture lookup returns one
 * fixed game texture. The subscriber is limited to the client side, so a server never subscribes
 * it.
 */
package com.example.examplemod;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client only: draws both entities with the game's humanoid renderer and model, over textures the
 * game already ships.
 */
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModRenderizadores {

    @SubscribeEvent
    public static void aoRegistrarRenderizadores(EntityRenderersEvent.RegisterRenderers event) {
        // Texture paths are relative to the minecraft namespace, which humanoide adds.
        event.registerEntityRenderer(ModEntities.PERSEGUIDOR.get(), humanoide("textures/entity/zombie/zombie.png"));
        event.registerEntityRenderer(ModEntities.VENDEDOR.get(), humanoide("textures/entity/player/wide/steve.png"));
    }

    private static <T extends Mob> EntityRendererProvider<T> humanoide(String textura) {
        ResourceLocation local = ResourceLocation.withDefaultNamespace(textura);
        // The anonymous subclass lets getTextureLocation return the chosen texture. The model is
        // baked from the context each time a renderer is made, and 0.5F is the shadow radius.
        return contexto -> new HumanoidMobRenderer<T, HumanoidModel<T>>(
                contexto, new HumanoidModel<>(contexto.bakeLayer(ModelLayers.ZOMBIE)), 0.5F) {
            @Override
            public ResourceLocation getTextureLocation(T entidade) {
                // Returns the same location for every entity; it is built once per factory.
                return local;
            }
        };
    }
}
