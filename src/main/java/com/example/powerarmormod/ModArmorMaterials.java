/*
 * An armor-material enum with two constants. They share per-slot tables and differ in durability
 * multiplier, enchantment value, equip sound, toughness, knockback resistance and repair item.
 * Durability for a slot is that slot's base value times the constant's multiplier. Defense comes
 * straight from the table and is the same for both materials.
 */
package com.example.powerarmormod;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The two power armor materials; their names give the armor texture paths
 * (textures/models/armor/power_armor_layer_1.png and power_armor_mk2_layer_1.png).
 */
public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * Arguments in order: name, durability multiplier 33, enchantment value 10, sound, toughness
     * 2.0, knockback resistance 0.0, repair supplier.
     */
    POWER_ARMOR("powerarmormod:power_armor", 33, 10, SoundEvents.f_11673_, 2.0F, 0.0F,
            () -> Ingredient.m_43929_(ModItems.STEEL_PLATE.get())),
    /**
     * Mk2 raises each number: multiplier 37, enchantment 15, toughness 3.0 and knockback
     * resistance 0.1.
     */
    POWER_ARMOR_MK2("powerarmormod:power_armor_mk2", 37, 15, SoundEvents.f_11679_, 3.0F, 0.1F,
            () -> Ingredient.m_43929_(ModItems.ROSE_GOLD_PLATE.get()));

    /**
     * Enum constants are constructed before these maps are filled in the static block, so the
     * constructor must never read them.
     */
    private static final EnumMap<ArmorItem.Type, Integer> BASE_DURABILITY = new EnumMap<>(ArmorItem.Type.class);
    private static final EnumMap<ArmorItem.Type, Integer> DEFENSE = new EnumMap<>(ArmorItem.Type.class);

    static {
        // Per-slot bases are helmet 11, chestplate 16, leggings 15 and boots 13.
        BASE_DURABILITY.put(ArmorItem.Type.HELMET, 11);
        BASE_DURABILITY.put(ArmorItem.Type.CHESTPLATE, 16);
        BASE_DURABILITY.put(ArmorItem.Type.LEGGINGS, 15);
        BASE_DURABILITY.put(ArmorItem.Type.BOOTS, 13);
        // Defense totals 3 + 8 + 6 + 3 = 20 for a full set of either material.
        DEFENSE.put(ArmorItem.Type.HELMET, 3);
        DEFENSE.put(ArmorItem.Type.CHESTPLATE, 8);
        DEFENSE.put(ArmorItem.Type.LEGGINGS, 6);
        DEFENSE.put(ArmorItem.Type.BOOTS, 3);
    }

    private final String name;
    private final int durabilityMultiplier;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * Kept as a supplier so the plate item is looked up only when asked for, after items are
     * registered.
     */
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int enchantmentValue, SoundEvent equipSound,
                      float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // A POWER_ARMOR chestplate gets 16 × 33 = 528, and the Mk2 one 16 × 37 = 592.
        return BASE_DURABILITY.get(type) * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return DEFENSE.get(type);
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // Calls the supplier on every request.
        return repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
