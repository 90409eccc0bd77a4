/*
 * Registers the two station blocks, and a BlockItem for each, in two deferred registers under
 * powerarmormod. Both blocks share the same strength values. Each item supplier looks up its
 * block, so block registration has to happen before item registration.
 */
package com.example.powerarmormod;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "powerarmormod");
    /** The blocks' items, registered into the item registry beside ModItems. */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "powerarmormod");

    /**
     * Both blocks use 3.5F and 6.0F.
     */
    public static final RegistryObject<Block> BUILDING_STATION = BLOCKS.register("building_station",
            () -> new BuildingStationBlock(BlockBehaviour.Properties.m_284310_().m_60913_(3.5F, 6.0F)));
    public static final RegistryObject<Block> CHARGING_STATION = BLOCKS.register("charging_station",
            () -> new ChargingStationBlock(BlockBehaviour.Properties.m_284310_().m_60913_(3.5F, 6.0F)));

    /**
     * Shares the block's registry name; the BlockItem carries the block itself.
     */
    public static final RegistryObject<Item> BUILDING_STATION_ITEM = ITEMS.register("building_station",
            () -> new BlockItem(BUILDING_STATION.get(), new Item.Properties()));
    public static final RegistryObject<Item> CHARGING_STATION_ITEM = ITEMS.register("charging_station",
            () -> new BlockItem(CHARGING_STATION.get(), new Item.Properties()));
}
