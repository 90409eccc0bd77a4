/*
 * Client-side setup for the mod's items and entities, run from two event-bus subscribers. On the
 * mod bus, onClientSetup queues work that pairs three menu types with their screens and registers
 * item property functions that the item models read. Also on the mod bus, registerEntityRenderers
 * gives each arrow entity an ArrowRenderer with its own texture. On the Forge bus, the nested
 * ForgeClientEvents replaces first-person arm rendering when the player's chest slot holds a
 * PowerArmorItem. The two texture constants are shared with the nested class; every method is
 * static and no other state is kept.
 */
package com.example.powerarmormod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The Dist.CLIENT value means these handlers are only subscribed on the client side.
 */
@Mod.EventBusSubscriber(modid = "powerarmormod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * Chest-layer textures used for the first-person arm; any PowerArmorItem chest other than the
     * MK2 chestplate falls back to MK1.
     */
    private static final ResourceLocation MK1_ARMOR_TEXTURE = ResourceLocation.fromNamespaceAndPath("powerarmormod", "textures/models/armor/power_armor_layer_1.png");
    private static final ResourceLocation MK2_ARMOR_TEXTURE = ResourceLocation.fromNamespaceAndPath("powerarmormod", "textures/models/armor/power_armor_mk2_layer_1.png");

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Registration runs inside enqueueWork so it happens on the main thread, not on the
        // parallel setup thread that delivers this event.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.BUILDING_STATION_MENU.get(), (menu, inv, title) -> new BuildingStationScreen(menu, inv, title));
            MenuScreens.m_96206_(ModMenuTypes.CHARGING_STATION_MENU.get(), (menu, inv, title) -> new ChargingStationScreen(menu, inv, title));
            MenuScreens.m_96206_(ModMenuTypes.ENERGY_CONDENSER_MENU.get(), (menu, inv, title) -> new EnergyCondenserScreen(menu, inv, title));

            // Register "active" property for power capacitors
            registerCapacitorProperty(ModItems.POWER_CAPACITOR.get());
            registerCapacitorProperty(ModItems.POWER_CAPACITOR_MK2.get());
            registerCapacitorProperty(ModItems.POWER_CAPACITOR_MK3.get());
            // The void capacitor gets this active flag and also the active_frame property below.
            registerCapacitorProperty(ModItems.VOID_CAPACITOR.get());

            // Register "active_frame" property for Void Capacitor (cycles 1-3 over time)
            ItemProperties.register(ModItems.VOID_CAPACITOR.get(),
                ResourceLocation.fromNamespaceAndPath("powerarmormod", "active_frame"),
                (stack, level, entity, seed) -> {
                    // Returns 0 when inactive and 1 to 3 when active, so the model can pick one
                    // frame per value.
                    if (PowerCapacitorItem.isActive(stack)) {
                        // Get the world from level, then entity, then the client
                        Level world = level;
                        // The world comes from the level argument first, then the holding entity,
                        // then the client's current world, since the first two can be null here.
                        if (world == null && entity != null) {
                            world = entity.m_9236_();
                        }
                        if (world == null) {
                            world = Minecraft.m_91087_().f_91073_;
                        }
                        // Example: gameTime 0 and 1 give 1, 2 and 3 give 2, 4 and 5 give 3, and 6
                        // wraps back to 1.
                        if (world != null) {
                            long gameTime = world.m_46467_();
                            // Cycle between frames 1-3 every 2 ticks
                            return (gameTime / 2) % 3 + 1;
                        }
                        // With no world at all, the first active frame is shown rather than the
                        // inactive one.
                        return 1.0f;
                    } else {
                        return 0.0f;
                    }
                });

            // Mechanical Bow predicates for animation
            ItemProperties.register(ModItems.MECHANICAL_BOW.get(),
                ResourceLocation.fromNamespaceAndPath("minecraft", "pull"),
                (stack, level, entity, seed) -> {
                    if (entity == null) {
                        return 0.0F;
                    }
                    // Nonzero only while this exact stack instance is the entity's m_21211_ value;
                    // the pull is the gap between m_41779_ and m_21212_ over 20, so a gap of 10
                    // gives 0.5 and 20 gives 1.0, with no clamp applied here.
                    return entity.m_21211_() != stack ? 0.0F : (stack.m_41779_() - entity.m_21212_()) / 20.0F;
                });
            
            ItemProperties.register(ModItems.MECHANICAL_BOW.get(),
                ResourceLocation.fromNamespaceAndPath("minecraft", "pulling"),
                (stack, level, entity, seed) -> {
                    // 1 only for an entity that passes m_6117_ and whose m_21211_ is this same
                    // stack instance; identity is compared, not item type.
                    return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
                });

            // Siege Mechanical Bow predicates (same as regular bow)
            ItemProperties.register(ModItems.SIEGE_MECHANICAL_BOW.get(),
                ResourceLocation.fromNamespaceAndPath("minecraft", "pull"),
                (stack, level, entity, seed) -> {
                    if (entity == null) {
                        return 0.0F;
                    }
                    // Same calculation as the mechanical bow's pull, so both need the same change
                    // if the draw timing changes.
                    return entity.m_21211_() != stack ? 0.0F : (stack.m_41779_() - entity.m_21212_()) / 20.0F;
                });
            
            ItemProperties.register(ModItems.SIEGE_MECHANICAL_BOW.get(),
                ResourceLocation.fromNamespaceAndPath("minecraft", "pulling"),
                (stack, level, entity, seed) -> {
                    return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
                });
        });
    }

    /**
     * Registers the shared powerarmormod:active property: 1 while PowerCapacitorItem.isActive
     * reports the stack active, else 0.
     */
    private static void registerCapacitorProperty(Item item) {
        ItemProperties.register(item,
            ResourceLocation.fromNamespaceAndPath("powerarmormod", "active"),
            (stack, level, entity, seed) -> PowerCapacitorItem.isActive(stack) ? 1.0f : 0.0f);
    }

    /**
     * Each arrow entity type gets an anonymous ArrowRenderer whose only change is the texture
     * returned from m_5478_.
     */
    @SubscribeEvent
    public static void registerEntityRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntityTypes.LIGHT_ARROW.get(), (provider) -> {
            return new ArrowRenderer<LightArrowEntity>(provider) {
                @Override
                public ResourceLocation m_5478_(LightArrowEntity entity) {
                    return ResourceLocation.fromNamespaceAndPath("powerarmormod", "textures/entity/light_arrow.png");
                }
            };
        });
        
        // Siege Light Arrow renderer
        event.registerEntityRenderer(ModEntityTypes.SIEGE_LIGHT_ARROW.get(), (provider) -> {
            return new ArrowRenderer<SiegeArrowEntity>(provider) {
                @Override
                public ResourceLocation m_5478_(SiegeArrowEntity entity) {
                    return ResourceLocation.fromNamespaceAndPath("powerarmormod", "textures/entity/siege_light_arrow.png");
                }
            };
        });
    }

    /**
     * Forge bus, client only: rendering events rather than lifecycle ones. The mining speed bonus is
     * handled in PowerArmorMod, on both sides.
     */
    @Mod.EventBusSubscriber(modid = "powerarmormod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeClientEvents {

        /**
         * When the chest slot holds power armor, the arm is drawn here with the armor texture and
         * the event is cancelled so the default arm is not drawn as well.
         */
        @SubscribeEvent
        public static void onRenderArm(RenderArmEvent event) {
            AbstractClientPlayer player = event.getPlayer();
            ItemStack chestStack = player.m_6844_(EquipmentSlot.CHEST);

            if (chestStack.m_41720_() instanceof PowerArmorItem) {
                ResourceLocation textureToUse = MK1_ARMOR_TEXTURE;
                // Only the MK2 chestplate switches texture; the check is on the chest item alone.
                if (chestStack.m_150930_(ModItems.POWER_ARMOR_CHESTPLATE_MK2.get())) {
                    textureToUse = MK2_ARMOR_TEXTURE;
                }

                PoseStack poseStack = event.getPoseStack();
                MultiBufferSource buffer = event.getMultiBufferSource();
                int packedLight = event.getPackedLight();
                HumanoidArm arm = event.getArm();

                // The player's own renderer is fetched so its model parts can be reused with the
                // armor texture.
                PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
                VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(textureToUse));

                // Two model parts are drawn per side with the same light and overlay value; the
                // left arm uses the other pair of parts.
                if (arm == HumanoidArm.RIGHT) {
                    renderer.m_7200_().f_102811_.m_104301_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_);
                    renderer.m_7200_().f_103375_.m_104301_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_);
                } else {
                    renderer.m_7200_().f_102812_.m_104301_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_);
                    renderer.m_7200_().f_103374_.m_104301_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_);
                }

                // Cancelling only in this branch leaves normal arm rendering for players without
                // power armor.
                event.setCanceled(true);
            }
        }
    }
}
