// Stands in for Minecraft's ArmorItem so the mod runs here.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    protected final ArmorItem.Type f_265916_;
    protected final ArmorMaterial f_40379_;

    /**
     * Builds no armor or toughness modifiers, unlike Minecraft, which sets them from the material.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41503_(material.m_266425_(type)));
        this.f_40379_ = material;
        this.f_265916_ = type;
    }

    public ArmorMaterial m_40401_() { return f_40379_; }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }
}
