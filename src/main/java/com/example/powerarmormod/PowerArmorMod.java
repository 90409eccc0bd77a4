/*
 * Registers the mod's registries and listeners on the mod event bus, then handles two Forge events
 * that extend the power armor. Some effects are refused while a powered full set is worn, and
 * break speed is scaled by set tier and charge, both through PowerArmorItem's static checks.
 */
package com.example.powerarmormod;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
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

        // The registries are attached to modEventBus here in the constructor, so they are in place
        // before that bus fires registration events.
        ModMessages.register();
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        // Registers this instance's non-static @SubscribeEvent methods; the static handlers come
        // in through the class annotation.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        // Non-player entities keep the default outcome.
        if (!(event.getEntity() instanceof Player player)) return;

        if (PowerArmorItem.isWearingPoweredFullSet(player)) {
            String effectId = event.getEffectInstance().m_19544_().m_19481_();

            // Block specific effects based on description ID keywords
            if (effectId.contains("spore") ||
                    effectId.contains("madness") ||
                    effectId.contains("marker")) {
                // DENY is set only on a match; other effects keep the event's existing result.
                event.setResult(Event.Result.DENY);
            }
        }
    }

    /**
     * Runs on both sides, so the server's break progress and the client's agree on the bonus.
     */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (player == null) return;

        ItemStack chestStack = player.m_150109_().m_36052_(2);
        // Without a power armor chestplate the speed is left untouched, even if other pieces are
        // worn.
        if (chestStack.m_41619_() || !(chestStack.m_41720_() instanceof PowerArmorItem)) {
            return;
        }
        
        // Check for full set and apply appropriate bonus
        boolean isMk2 = (chestStack.m_41720_() == ModItems.POWER_ARMOR_CHESTPLATE_MK2.get());
        // Here the tier is chosen by the chestplate item, not by its material as in
        // PowerArmorItem; an incomplete set leaves the speed unchanged.
        boolean hasFullSet = isMk2 ? PowerArmorItem.hasFullMk2Set(player) : PowerArmorItem.hasFullMk1Set(player);
        
        if (hasFullSet) {
            // A full set at 0 energy halves the speed instead, e.g. 8.0 becomes 4.0.
            boolean hasEnergy = chestStack.getCapability(ForgeCapabilities.ENERGY).map(energy -> energy.getEnergyStored() > 0).orElse(false);
            if (hasEnergy) {
                float speedMultiplier = isMk2 ? 2.0F : 1.5F; // MK2 gets 2x, MK1 gets 1.5x
                // Multiplies the current new speed, so earlier listeners' changes carry over: 4.0
                // becomes 6.0 for Mk1 or 8.0 for Mk2.
                event.setNewSpeed(event.getNewSpeed() * speedMultiplier);
            } else {
                event.setNewSpeed(event.getNewSpeed() * 0.5F);
            }
        }
    }
}
