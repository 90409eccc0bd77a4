/*
 * A menu without slots for a condenser held in one hand, used to show its energy. Both
 * constructors end with the hand stored; getCondenserStack re-reads that hand on each call, and
 * the energy getters go through that stack's energy capability.
 */
package com.example.powerarmormod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.jetbrains.annotations.NotNull;

public class EnergyCondenserMenu extends AbstractContainerMenu {
    private final Inventory playerInventory;
    private final ItemStack condenserStack;
    private final InteractionHand hand;

    /**
     * Client constructor; reads the hand enum written by EnergyCondenserItem when the screen was
     * opened.
     */
    public EnergyCondenserMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, extraData.m_130066_(InteractionHand.class));
    }

    public EnergyCondenserMenu(int containerId, Inventory playerInventory, InteractionHand hand) {
        super(ModMenuTypes.ENERGY_CONDENSER_MENU.get(), containerId);
        this.playerInventory = playerInventory;
        this.hand = hand;
        this.condenserStack = playerInventory.f_35978_.m_21120_(hand);
    }

    public InteractionHand getHand() {
        return hand;
    }

    /**
     * Re-reads the hand so energy shown after an extraction is current; the stack captured at
     * construction is only a fallback.
     */
    public ItemStack getCondenserStack() {
        // Always get fresh stack from player
        if (playerInventory.f_35978_ != null) {
            return playerInventory.f_35978_.m_21120_(hand);
        }
        return condenserStack;
    }

    public int getEnergyStored() {
        return getCondenserStack().getCapability(ForgeCapabilities.ENERGY)
                .map(energy -> energy.getEnergyStored()).orElse(0);
    }

    public int getMaxEnergyStored() {
        // The fallback of one billion equals the condenser's CAPACITY, so a missing capability
        // does not give a zero maximum.
        return getCondenserStack().getCapability(ForgeCapabilities.ENERGY)
                .map(energy -> energy.getMaxEnergyStored()).orElse(1_000_000_000);
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        ItemStack stack = player.m_21120_(hand);
        return !stack.m_41619_() 
            && stack.m_41720_() instanceof EnergyCondenserItem;
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        return ItemStack.f_41583_;
    }
}
