/*
 * Registers one creative tab with a translated title and the power armor helmet as its icon. The
 * icon is built through a supplier, so the item is looked up only when the tab needs it. register
 * must be given the mod event bus for the tab to exist.
 */
package com.example.powerarmormod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** The mod's tab; ModCreativeTabEvents fills it. */
public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "powerarmormod");

    public static final RegistryObject<CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("powerarmormod_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.powerarmormod_tab"))
                    .m_257737_(() -> new ItemStack(ModItems.POWER_ARMOR_HELMET.get()))
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
