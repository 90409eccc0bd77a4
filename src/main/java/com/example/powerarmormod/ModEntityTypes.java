/*
 * Registers the entity types of the two bow arrows, each sized 0.5 by 0.5 in the MISC category.
 * The factories are the arrows' (type, level) constructors, and register attaches the list to the
 * mod event bus.
 */
package com.example.powerarmormod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "powerarmormod");

    public static final RegistryObject<EntityType<LightArrowEntity>> LIGHT_ARROW = ENTITY_TYPES.register("light_arrow",
            () -> EntityType.Builder.<LightArrowEntity>m_20704_(LightArrowEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("light_arrow"));
    /**
     * SiegeArrowEntity's shooter constructor picks this type itself, so both of its constructors
     * end on SIEGE_LIGHT_ARROW.
     */
    public static final RegistryObject<EntityType<SiegeArrowEntity>> SIEGE_LIGHT_ARROW = ENTITY_TYPES.register("siege_light_arrow",
            () -> EntityType.Builder.<SiegeArrowEntity>m_20704_(SiegeArrowEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("siege_light_arrow"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
