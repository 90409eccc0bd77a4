// Stands in for Minecraft's MenuScreens so the mod runs here: the screen factory for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen m_96201_(M menu, Minecraft minecraft, Component title) {
        ScreenConstructor<M, ?> factory = (ScreenConstructor<M, ?>) SCREENS.get(menu.m_6772_());
        // A menu type with no factory throws here, where Minecraft's MenuScreens logs a warning
        // and opens no screen.
        if (factory == null) throw new IllegalStateException("No screen registered for menu type " + menu.m_6772_());
        return factory.m_96214_(menu, minecraft.f_91074_.m_150109_(), title);
    }

    /** The class of screen the menu type opens, made without a menu. */
    public static Class<?> screenClass(MenuType<?> type) {
        ScreenConstructor<?, ?> factory = SCREENS.get(type);
        return factory == null ? null : factory.m_96214_(null, null, Component.m_237119_()).getClass();
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
