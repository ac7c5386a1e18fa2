package com.example.examplemod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: hands the entity, item and block registers to the mod event bus and
 * registers the network channel's message.
 */
@Mod("examplemod")
public class ExampleMod {

    /**
     * The registers are handed to the mod bus here, before the registry events fire; the channel's
     * message is registered once, here as well.
     */
    public ExampleMod(FMLJavaModLoadingContext context) {
        IEventBus barramentoMod = context.getModEventBus();
        ModEntities.ENTITY_TYPES.register(barramentoMod);
        ModItems.ITEMS.register(barramentoMod);
        ModBlocks.BLOCKS.register(barramentoMod);
        ModRede.registrar();
    }
}
