/*
 * Registers every item through one deferred register. Three helpers cover plain materials, armor
 * pieces and capacitors; direct calls cover the bows, the condenser and the energy weapon and
 * tools. Each helper only wraps a supplier, so no item object is made until the register runs, and
 * other code reaches the items afterwards through the public RegistryObject fields. Armor takes
 * its stats from ModArmorMaterials, while ModBlocks adds the station block items to the same item
 * registry through a register of its own.
 */
package com.example.powerarmormod;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every item of the mod; the registry name is the field name in lower case. Items that hold energy
 * stack to 1, since each stack's charge lives in its own tag.
 */
public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "powerarmormod");

    /**
     * Plain items with default properties and no behaviour of their own; STEEL_PLATE and
     * ROSE_GOLD_PLATE are also the repair items of the two armor materials.
     */
    public static final RegistryObject<Item> GEAR = material("gear");
    public static final RegistryObject<Item> STEEL_PLATE = material("steel_plate");
    public static final RegistryObject<Item> AIR_CANISTER = material("air_canister");
    public static final RegistryObject<Item> BATTERY_CELL = material("battery_cell");
    public static final RegistryObject<Item> BATTERY_PACK = material("battery_pack");
    public static final RegistryObject<Item> BOLT = material("bolt");
    public static final RegistryObject<Item> COPPER_WIRE = material("copper_wire");
    public static final RegistryObject<Item> ENERGY_CUBE = material("energy_cube");
    public static final RegistryObject<Item> ENERGY_CORE = material("energy_core");
    public static final RegistryObject<Item> ENERGY_CORE_MK2 = material("energy_core_mk2");
    public static final RegistryObject<Item> ENERGY_CORE_MK3 = material("energy_core_mk3");
    public static final RegistryObject<Item> VOID_CORE = material("void_core");
    public static final RegistryObject<Item> HARDENED_LEATHER = material("hardened_leather");
    public static final RegistryObject<Item> LEATHER_PADDING = material("leather_padding");
    public static final RegistryObject<Item> PNEUMATIC_PISTON = material("pneumatic_piston");
    public static final RegistryObject<Item> RESIN_CLUMP = material("resin_clump");
    public static final RegistryObject<Item> RESIN_COLLECTOR = material("resin_collector");
    public static final RegistryObject<Item> ROSE_GOLD_BLEND = material("rose_gold_blend");
    public static final RegistryObject<Item> ROSE_GOLD_INGOT = material("rose_gold_ingot");
    public static final RegistryObject<Item> ROSE_GOLD_PLATE = material("rose_gold_plate");
    public static final RegistryObject<Item> RUBBER_SHEET = material("rubber_sheet");
    public static final RegistryObject<Item> SMITHING_HAMMER = material("smithing_hammer");
    public static final RegistryObject<Item> STEEL_BLEND = material("steel_blend");
    public static final RegistryObject<Item> STEEL_INGOT = material("steel_ingot");
    public static final RegistryObject<Item> STEEL_CYLINDER = material("steel_cylinder");
    public static final RegistryObject<Item> STEEL_ROD = material("steel_rod");
    public static final RegistryObject<Item> UNCURED_RUBBER = material("uncured_rubber");

    /**
     * Also plain items; their registry names are the field names as written.
     */
    public static final RegistryObject<Item> exoskeleton_helmet = material("exoskeleton_helmet");
    public static final RegistryObject<Item> exoskeleton_chestplate = material("exoskeleton_chestplate");
    public static final RegistryObject<Item> exoskeleton_leggings = material("exoskeleton_leggings");
    public static final RegistryObject<Item> exoskeleton_boots = material("exoskeleton_boots");

    /**
     * Four slots per material: the first set uses POWER_ARMOR and the Mk2 set POWER_ARMOR_MK2, so
     * a Mk1 helmet has 11 × 33 = 363 durability.
     */
    public static final RegistryObject<Item> POWER_ARMOR_HELMET = armor("power_armor_helmet", ModArmorMaterials.POWER_ARMOR, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> POWER_ARMOR_CHESTPLATE = armor("power_armor_chestplate", ModArmorMaterials.POWER_ARMOR, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> POWER_ARMOR_LEGGINGS = armor("power_armor_leggings", ModArmorMaterials.POWER_ARMOR, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> POWER_ARMOR_BOOTS = armor("power_armor_boots", ModArmorMaterials.POWER_ARMOR, ArmorItem.Type.BOOTS);
    public static final RegistryObject<Item> POWER_ARMOR_HELMET_MK2 = armor("power_armor_helmet_mk2", ModArmorMaterials.POWER_ARMOR_MK2, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> POWER_ARMOR_CHESTPLATE_MK2 = armor("power_armor_chestplate_mk2", ModArmorMaterials.POWER_ARMOR_MK2, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> POWER_ARMOR_LEGGINGS_MK2 = armor("power_armor_leggings_mk2", ModArmorMaterials.POWER_ARMOR_MK2, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> POWER_ARMOR_BOOTS_MK2 = armor("power_armor_boots_mk2", ModArmorMaterials.POWER_ARMOR_MK2, ArmorItem.Type.BOOTS);

    /**
     * Both bows stack to 1.
     */
    public static final RegistryObject<Item> MECHANICAL_BOW = ITEMS.register("mechanical_bow",
            () -> new MechanicalBowItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SIEGE_MECHANICAL_BOW = ITEMS.register("siege_mechanical_bow",
            () -> new SiegeMechanicalBowItem(new Item.Properties().m_41487_(1)));

    /**
     * Capacities step from 5,000,000 to 15,000,000 in steps of 5,000,000, with the void capacitor
     * at 100,000,000. All of them stay below the int limit of 2,147,483,647.
     */
    public static final RegistryObject<Item> POWER_CAPACITOR = capacitor("power_capacitor", 5_000_000);
    public static final RegistryObject<Item> POWER_CAPACITOR_MK2 = capacitor("power_capacitor_mk2", 10_000_000);
    public static final RegistryObject<Item> POWER_CAPACITOR_MK3 = capacitor("power_capacitor_mk3", 15_000_000);
    public static final RegistryObject<Item> VOID_CAPACITOR = capacitor("void_capacitor", 100_000_000);
    public static final RegistryObject<Item> ENERGY_CONDENSER = ITEMS.register("energy_condenser",
            () -> new EnergyCondenserItem(new Item.Properties().m_41487_(1)));

    /**
     * The sword and each tool get Tiers.DIAMOND and the same 1_000_000 as their last argument. The
     * two numbers before the properties are passed on as given.
     */
    public static final RegistryObject<Item> ENERGY_SWORD = ITEMS.register("energy_sword",
            () -> new EnergyWeaponItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties().m_41487_(1), 1_000_000));
    /**
     * Each tool passes its own block tag to EnergyToolItem, and the axe, pickaxe, shovel and hoe
     * use four different tags.
     */
    public static final RegistryObject<Item> ENERGY_AXE = ITEMS.register("energy_axe",
            () -> new EnergyToolItem(Tiers.DIAMOND, 5.0F, -3.0F, BlockTags.f_144280_, new Item.Properties().m_41487_(1), 1_000_000));
    public static final RegistryObject<Item> ENERGY_PICKAXE = ITEMS.register("energy_pickaxe",
            () -> new EnergyToolItem(Tiers.DIAMOND, 1.0F, -2.8F, BlockTags.f_144282_, new Item.Properties().m_41487_(1), 1_000_000));
    public static final RegistryObject<Item> ENERGY_SHOVEL = ITEMS.register("energy_shovel",
            () -> new EnergyToolItem(Tiers.DIAMOND, 1.5F, -3.0F, BlockTags.f_144283_, new Item.Properties().m_41487_(1), 1_000_000));
    public static final RegistryObject<Item> ENERGY_HOE = ITEMS.register("energy_hoe",
            () -> new EnergyToolItem(Tiers.DIAMOND, -3.0F, 0.0F, BlockTags.f_144281_, new Item.Properties().m_41487_(1), 1_000_000));

    /**
     * Every plain item shares this factory, so changing its properties changes all of them.
     */
    private static RegistryObject<Item> material(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    private static RegistryObject<Item> armor(String name, ModArmorMaterials material, ArmorItem.Type type) {
        // Each armor piece stacks to 1.
        return ITEMS.register(name, () -> new PowerArmorItem(material, type, new Item.Properties().m_41487_(1)));
    }

    private static RegistryObject<Item> capacitor(String name, int capacity) {
        // The capacity goes straight to PowerCapacitorItem, and each capacitor stacks to 1.
        return ITEMS.register(name, () -> new PowerCapacitorItem(new Item.Properties().m_41487_(1), capacity));
    }

    public static void register(IEventBus eventBus) {
        // Must be called with the mod event bus; until then no RegistryObject here can be
        // resolved.
        ITEMS.register(eventBus);
    }
}
