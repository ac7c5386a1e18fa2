/*
 * Declares the gift block, examplemod:presente, through a deferred register that ExampleMod
 * attaches to the mod event bus.
 */
package com.example.examplemod;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks: the day-4 gift left beside a player's bed.
 */
public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "examplemod");

    /**
     * A plain Block with default properties, so the gift has no behaviour of its own; the supplier
     * runs only when Forge fills the block registry.
     */
    public static final RegistryObject<Block> PRESENTE = BLOCKS.register("presente",
            () -> new Block(BlockBehaviour.Properties.of()));
}
