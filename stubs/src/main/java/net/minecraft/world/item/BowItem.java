// Stands in for Minecraft's BowItem so the mod runs here.
package net.minecraft.world.item;

import java.util.function.Predicate;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties);
    }

    public static float m_40661_(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override public int m_8105_(ItemStack stack) { return 72000; }
    /**
     * Only plain arrows match, unlike Minecraft's arrows tag.
     */
    @Override public Predicate<ItemStack> m_6437_() { return stack -> stack.m_150930_(Items.f_42412_); }
}
