/*
 * Declares the Perseguidor and Vendedor entity types, and pairs each type with the attribute set
 * its class builds when Forge fires the attribute event on the mod bus. The types exist only after
 * ExampleMod registers ENTITY_TYPES, so the handler can safely read them through get().
 */
package com.example.examplemod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's two entity types, both of humanoid size, and their attribute sets.
 */
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "examplemod");

    /**
     * MONSTER is the category the game uses for hostile mobs, while the Vendedor below uses
     * CREATURE; both boxes are 0.6 wide and 1.95 tall.
     */
    public static final RegistryObject<EntityType<PerseguidorEntity>> PERSEGUIDOR = ENTITY_TYPES.register("perseguidor",
            () -> EntityType.Builder.of(PerseguidorEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .build("perseguidor"));

    public static final RegistryObject<EntityType<VendedorEntity>> VENDEDOR = ENTITY_TYPES.register("vendedor",
            () -> EntityType.Builder.of(VendedorEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.95F)
                    .build("vendedor"));

    /** Without these the game refuses to create either entity. */
    @SubscribeEvent
    public static void aoCriarAtributos(EntityAttributeCreationEvent event) {
        // RegistryObject.get() throws if the type is not registered yet, and this event runs after
        // the registries are filled.
        event.put(PERSEGUIDOR.get(), PerseguidorEntity.createAttributes().build());
        event.put(VENDEDOR.get(), VendedorEntity.createAttributes().build());
    }
}
