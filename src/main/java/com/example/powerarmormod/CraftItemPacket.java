/*
 * A client-to-server message with two modes: crafting a building station recipe, or turning held
 * condenser energy into an energy cube. The wire format is a boolean mode flag followed by either
 * the hand enum (condenser) or the recipe index (building station), so the buffer constructor must
 * read exactly what toBytes writes, in the same order. handle acts only for a sender with a
 * matching open menu or held item.
 */
package com.example.powerarmormod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkEvent;

public class CraftItemPacket {
    private final int recipeIndex;
    private final boolean isCondenser;
    private final InteractionHand hand;

    public CraftItemPacket(int recipeIndex) {
        this.recipeIndex = recipeIndex;
        this.isCondenser = false;
        this.hand = InteractionHand.MAIN_HAND;
    }

    /**
     * Condenser mode; recipeIndex is fixed at 0 and never sent.
     */
    public CraftItemPacket(InteractionHand hand) {
        this.recipeIndex = 0; // Not used for condenser
        this.isCondenser = true;
        this.hand = hand;
    }

    public CraftItemPacket(FriendlyByteBuf buf) {
        this.isCondenser = buf.readBoolean();
        if (isCondenser) {
            this.recipeIndex = 0;
            this.hand = buf.m_130066_(InteractionHand.class);
        } else {
            this.recipeIndex = buf.readInt();
            this.hand = InteractionHand.MAIN_HAND;
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(isCondenser);
        if (isCondenser) {
            buf.m_130068_(hand);
        } else {
            buf.writeInt(recipeIndex);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork defers the body to the main server thread, where the player and inventory
        // may be changed.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                if (isCondenser) {
                    // Handle energy condenser crafting
                    ItemStack condenserStack = player.m_21120_(hand);
                    if (condenserStack.m_41720_() instanceof EnergyCondenserItem) {
                        condenserStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                            int cost = 10000000; // 10M FE
                            // With the condenser's 10M extract limit the whole cost is taken in
                            // one call; e.g. 25M stored leaves 15M and yields one cube, while 9.9M
                            // yields nothing.
                            if (energy.getEnergyStored() >= cost) {
                                energy.extractEnergy(cost, false);
                                // Create and give ENERGY_CUBE
                                ItemStack cube = new ItemStack(ModItems.ENERGY_CUBE.get());
                                // If the cube is not added to the inventory, it is passed to
                                // m_36176_ instead.
                                if (!player.m_150109_().m_36054_(cube)) {
                                    player.m_36176_(cube, false);
                                }
                                // Sync changes for client display
                                player.f_36096_.m_38946_();
                                player.f_36095_.m_38946_(); // PlayerInventoryMenu
                            }
                        });
                    }
                } else {
                    // Handle building station crafting
                    if (player.f_36096_ instanceof BuildingStationMenu menu) {
                        // The received index replaces the menu's selection, then tryCraft is
                        // called with the sender.
                        menu.setSelectedIndex(recipeIndex);
                        menu.tryCraft(player);
                    }
                }
            }
        });
        // Marked handled at once; the queued work runs later.
        context.setPacketHandled(true);
        return true;
    }
}
