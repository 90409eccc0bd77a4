/*
 * Registers the mod's three menu types, each through IForgeMenuType.create with a constructor
 * taking the container id, the player's inventory and a byte buffer. These constructors are used
 * on the client. For the two stations, the server builds its menus through
 * ChargingStationBlockEntity and BuildingStationBlock instead.
 */
package com.example.powerarmormod;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Each menu type makes the client's menu from the extra data the server wrote when opening it. */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "powerarmormod");

    public static final RegistryObject<MenuType<BuildingStationMenu>> BUILDING_STATION_MENU = MENUS.register("building_station_menu",
            () -> IForgeMenuType.create(BuildingStationMenu::new));
    /**
     * Pairs with ChargingStationMenu's buffer constructor, which reads the block position.
     */
    public static final RegistryObject<MenuType<ChargingStationMenu>> CHARGING_STATION_MENU = MENUS.register("charging_station_menu",
            () -> IForgeMenuType.create(ChargingStationMenu::new));
    public static final RegistryObject<MenuType<EnergyCondenserMenu>> ENERGY_CONDENSER_MENU = MENUS.register("energy_condenser_menu",
            () -> IForgeMenuType.create(EnergyCondenserMenu::new));
}
