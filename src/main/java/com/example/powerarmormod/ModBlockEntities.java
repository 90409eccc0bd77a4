/*
 * Registers the block entity type of the charging station, tied to the CHARGING_STATION block. The
 * type is built from the entity's constructor, which ChargingStationBlock calls for each placed
 * block.
 */
package com.example.powerarmormod;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "powerarmormod");

    /**
     * Reads ModBlocks.CHARGING_STATION lazily inside the supplier, so the block must be registered
     * first.
     */
    public static final RegistryObject<BlockEntityType<ChargingStationBlockEntity>> CHARGING_STATION = BLOCK_ENTITIES.register("charging_station",
            () -> BlockEntityType.Builder.m_155273_(ChargingStationBlockEntity::new, ModBlocks.CHARGING_STATION.get()).m_58966_(null));
}
