// Stands in for Minecraft's SoundEvents so the mod runs here: the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11687_ = create("entity.arrow.shoot");
    public static final SoundEvent f_11673_ = create("item.armor.equip_diamond");
    public static final SoundEvent f_11679_ = create("item.armor.equip_netherite");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(create("ui.button.click"));

    private static SoundEvent create(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
