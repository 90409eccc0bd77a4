/*
 * Starts the mod through Main.newWorld and checks in one test what loading produced: 53 items
 * under the powerarmormod namespace, each public RegistryObject field of ModItems agreeing with
 * the ITEMS registry, the two station block items tied to their blocks, a screen class for each of
 * three menu types, a texture for each of two arrow entities, and a 53-entry creative tab with a
 * fixed order and title.
 */
package com.example.powerarmormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void startLoadsEveryItemBlockMenuEntityAndTabEntry() throws Exception {
        ServerPlayer player = Main.newWorld();

        List<String> modItems = ForgeRegistries.ITEMS.getValues().stream()
                .map(ForgeRegistries.ITEMS::getKey).filter(id -> id.m_135827_().equals("powerarmormod")).map(id -> id.m_135815_()).toList();
        // 53 is also the tab size asserted below; adding or removing an item means updating both
        // numbers.
        assertEquals(53, modItems.size());
        for (var field : ModItems.class.getFields()) {
            if (field.getType() == RegistryObject.class) {
                // field.get(null) reads the fields statically; what the RegistryObject returns
                // must be the very instance ITEMS holds under its id, not just an equal one.
                assertSame(((RegistryObject<?>) field.get(null)).get(), ForgeRegistries.ITEMS.getValue(((RegistryObject<?>) field.get(null)).getId()));
            }
        }
        assertSame(ModBlocks.CHARGING_STATION_ITEM.get(), ModBlocks.CHARGING_STATION.get().m_5456_());
        assertSame(ModBlocks.BUILDING_STATION_ITEM.get(), ModBlocks.BUILDING_STATION.get().m_5456_());

        // MenuScreens.screenClass builds a screen with a null menu and inventory only to read its
        // class, so these screen constructors must cope with nulls; an unregistered menu type
        // gives null and fails assertSame.
        assertSame(BuildingStationScreen.class, MenuScreens.screenClass(ModMenuTypes.BUILDING_STATION_MENU.get()));
        assertSame(ChargingStationScreen.class, MenuScreens.screenClass(ModMenuTypes.CHARGING_STATION_MENU.get()));
        assertSame(EnergyCondenserScreen.class, MenuScreens.screenClass(ModMenuTypes.ENERGY_CONDENSER_MENU.get()));

        Entity arrow = ModEntityTypes.LIGHT_ARROW.get().m_20615_(player.m_9236_());
        Entity siege = ModEntityTypes.SIEGE_LIGHT_ARROW.get().m_20615_(player.m_9236_());
        EntityRenderer arrowRenderer = Minecraft.m_91087_().m_91290_().m_114382_(arrow);
        EntityRenderer siegeRenderer = Minecraft.m_91087_().m_91290_().m_114382_(siege);
        assertEquals("powerarmormod:textures/entity/light_arrow.png", arrowRenderer.m_5478_(arrow).toString());
        assertEquals("powerarmormod:textures/entity/siege_light_arrow.png", siegeRenderer.m_5478_(siege).toString());

        List<ItemStack> tab = ModCreativeTabs.EXAMPLE_TAB.get().m_260957_();
        assertEquals(53, tab.size());
        // Positions 0, 27 and 52 (the last) pin the order in which entries reach the tab, since
        // Main.loadMod copies them from BuildCreativeModeTabContentsEvent.
        assertSame(ModItems.GEAR.get(), tab.get(0).m_41720_());
        assertSame(ModBlocks.BUILDING_STATION_ITEM.get(), tab.get(27).m_41720_());
        assertSame(ModItems.ENERGY_HOE.get(), tab.get(52).m_41720_());
        assertEquals("Power Armor", ModCreativeTabs.EXAMPLE_TAB.get().m_40786_().getString());
    }
}
