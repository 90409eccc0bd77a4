package com.example.powerarmormod;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("powerarmormod")
@Mod.EventBusSubscriber(modid = "powerarmormod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PowerArmorMod {

    public PowerArmorMod(FMLJavaModLoadingContext context) {
        final IEventBus modEventBus = context.getModEventBus();

        ModMessages.register();
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        // Only players are protected; other entities receive effects as usual.
        if (!(event.getEntity() instanceof Player player)) return;

        if (isPlayerWearingPoweredPowerArmor(player)) {
            // The match is by substring on the effect's description ID, so any effect whose ID
            // contains one of these words is blocked, whichever mod defines it.
            String effectId = event.getEffectInstance().m_19544_().m_19481_();

            // Block specific effects based on description ID keywords
            if (effectId.contains("spore") ||
                    effectId.contains("madness") ||
                    effectId.contains("marker")) {
                event.setResult(Event.Result.DENY);
            }
        }
    }

    /**
     * This duplicates PowerArmorItem.isWearingPoweredFullSet: immunity here applies only with a
     * full matching set and a chestplate holding energy above zero.
     */
    private static boolean isPlayerWearingPoweredPowerArmor(Player player) {
        ItemStack chest = player.m_150109_().m_36052_(2);
        if (!chest.m_41619_() && chest.m_41720_() instanceof PowerArmorItem chestItem) {
            boolean isMk2 = chestItem.m_40401_() == ModArmorMaterials.POWER_ARMOR_MK2;
            boolean hasSet = isMk2 ? PowerArmorItem.hasFullMk2SetStatic(player) :
                    PowerArmorItem.hasFullMk1SetStatic(player);

            if (hasSet) {
                return chest.getCapability(ForgeCapabilities.ENERGY).map(cap -> {
                    IEnergyStorage energy = (IEnergyStorage) cap;
                    return energy.getEnergyStored() > 0;
                }).orElse(false);
            }
        }
        return false;
    }
}
