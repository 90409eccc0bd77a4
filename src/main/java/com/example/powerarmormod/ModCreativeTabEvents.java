/*
 * Fills one creative-mode tab with the mod's items and blocks when the game builds tab contents.
 * The handler is static and is picked up through the mod-bus subscriber annotation, so no manual
 * registration call appears here. Each registry entry is resolved with get() at event time, after
 * registration has finished, and added in the listed order.
 */
package com.example.powerarmormod;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribing on the MOD bus is needed because the tab-contents event is fired there and not on
 * the game event bus.
 */
@Mod.EventBusSubscriber(modid = "powerarmormod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeTabEvents {
    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The handler runs for every tab being built; events for any other tab pass through with
        // nothing added. The keys are compared by reference.
        if(event.getTabKey() == ModCreativeTabs.EXAMPLE_TAB.getKey()) {
            // Entries appear in the tab in the order they are accepted, so moving a line here
            // moves that item's position in the tab.
            event.m_246326_(ModItems.GEAR.get());
            event.m_246326_(ModItems.STEEL_PLATE.get());
            event.m_246326_(ModItems.AIR_CANISTER.get());
            event.m_246326_(ModItems.BATTERY_CELL.get());
            event.m_246326_(ModItems.BATTERY_PACK.get());
            event.m_246326_(ModItems.BOLT.get());
            event.m_246326_(ModItems.COPPER_WIRE.get());
            event.m_246326_(ModItems.ENERGY_CUBE.get());
            event.m_246326_(ModItems.ENERGY_CORE.get());
            event.m_246326_(ModItems.ENERGY_CORE_MK2.get());
            event.m_246326_(ModItems.ENERGY_CORE_MK3.get());
            event.m_246326_(ModItems.VOID_CORE.get());
            event.m_246326_(ModItems.HARDENED_LEATHER.get());
            event.m_246326_(ModItems.LEATHER_PADDING.get());
            event.m_246326_(ModItems.PNEUMATIC_PISTON.get());
            event.m_246326_(ModItems.RESIN_CLUMP.get());
            event.m_246326_(ModItems.RESIN_COLLECTOR.get());
            event.m_246326_(ModItems.ROSE_GOLD_BLEND.get());
            event.m_246326_(ModItems.ROSE_GOLD_INGOT.get());
            event.m_246326_(ModItems.ROSE_GOLD_PLATE.get());
            event.m_246326_(ModItems.RUBBER_SHEET.get());
            event.m_246326_(ModItems.SMITHING_HAMMER.get());
            event.m_246326_(ModItems.STEEL_BLEND.get());
            event.m_246326_(ModItems.STEEL_INGOT.get());
            event.m_246326_(ModItems.STEEL_CYLINDER.get());
            event.m_246326_(ModItems.STEEL_ROD.get());
            event.m_246326_(ModItems.UNCURED_RUBBER.get());
            // Blocks go in through the same call as items, placed between the crafting parts and
            // the armor.
            event.m_246326_(ModBlocks.BUILDING_STATION.get());
            event.m_246326_(ModBlocks.CHARGING_STATION.get());
            // Armor is grouped by set, from helmet down to boots within each set.
            event.m_246326_(ModItems.POWER_ARMOR_HELMET.get());
            event.m_246326_(ModItems.POWER_ARMOR_CHESTPLATE.get());
            event.m_246326_(ModItems.POWER_ARMOR_LEGGINGS.get());
            event.m_246326_(ModItems.POWER_ARMOR_BOOTS.get());
            event.m_246326_(ModItems.POWER_ARMOR_HELMET_MK2.get());
            event.m_246326_(ModItems.POWER_ARMOR_CHESTPLATE_MK2.get());
            event.m_246326_(ModItems.POWER_ARMOR_LEGGINGS_MK2.get());
            event.m_246326_(ModItems.POWER_ARMOR_BOOTS_MK2.get());
            event.m_246326_(ModItems.exoskeleton_helmet.get());
            event.m_246326_(ModItems.exoskeleton_chestplate.get());
            event.m_246326_(ModItems.exoskeleton_leggings.get());
            event.m_246326_(ModItems.exoskeleton_boots.get());
            // Bows, capacitors and energy tools close the list; a registry entry added elsewhere
            // does not appear in this tab until a line for it is added here.
            event.m_246326_(ModItems.MECHANICAL_BOW.get());
            event.m_246326_(ModItems.SIEGE_MECHANICAL_BOW.get());
            event.m_246326_(ModItems.POWER_CAPACITOR.get());
            event.m_246326_(ModItems.POWER_CAPACITOR_MK2.get());
            event.m_246326_(ModItems.POWER_CAPACITOR_MK3.get());
            event.m_246326_(ModItems.ENERGY_CONDENSER.get());
            event.m_246326_(ModItems.VOID_CAPACITOR.get());
            event.m_246326_(ModItems.ENERGY_SWORD.get());
            event.m_246326_(ModItems.ENERGY_AXE.get());
            event.m_246326_(ModItems.ENERGY_PICKAXE.get());
            event.m_246326_(ModItems.ENERGY_SHOVEL.get());
            event.m_246326_(ModItems.ENERGY_HOE.get());
        }
    }
}
