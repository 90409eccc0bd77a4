/*
 * A block entity that keeps a one-slot container and exposes an energy storage that forwards to
 * whatever item sits in that slot. Each call looks up the slot's item again through itemEnergy, so
 * swapping the item changes what the storage reports at once. The screen reads the same storage
 * through getItemEnergy and getItemMaxEnergy. The station's menu is built here, and the slot's
 * item is saved to and loaded from the entity's tag under "Item".
 */
package com.example.powerarmormod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Holds one item and offers energy on every side: what it receives goes straight into that item's own
 * energy storage, within the item's per-call limit. Nothing is stored in the station and nothing can be
 * extracted from it.
 */
public class ChargingStationBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * A single slot, index 0, which ChargingStationMenu places as menu slot 0.
     */
    private final SimpleContainer inventory = new SimpleContainer(1);

    private final IEnergyStorage energy = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // An empty slot, or an item without the energy capability, gives an empty optional, so
            // 0 is accepted. Otherwise the item decides how much of maxReceive it takes, and
            // simulate is passed through unchanged.
            return itemEnergy().map(e -> e.receiveEnergy(maxReceive, simulate)).orElse(0);
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            return 0;
        }

        @Override
        public int getEnergyStored() {
            return itemEnergy().map(IEnergyStorage::getEnergyStored).orElse(0);
        }

        @Override
        public int getMaxEnergyStored() {
            return itemEnergy().map(IEnergyStorage::getMaxEnergyStored).orElse(0);
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            // False with an empty slot or an item without energy, so the station reports it cannot
            // receive.
            return itemEnergy().map(IEnergyStorage::canReceive).orElse(false);
        }
    };

    public ChargingStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CHARGING_STATION.get(), pos, state);
        // Hands the container this entity's m_6596_ in the constructor, before any item can be
        // placed in the slot.
        inventory.m_19164_(this::m_6596_);
    }

    public SimpleContainer getInventory() {
        return inventory;
    }

    private LazyOptional<IEnergyStorage> itemEnergy() {
        // Reads slot 0 on every call instead of caching, so the result always matches the current
        // item.
        return inventory.m_8020_(0).getCapability(ForgeCapabilities.ENERGY);
    }

    /**
     * Goes through the wrapper, so it is 0 when the slot is empty or holds an item without energy.
     */
    public int getItemEnergy() {
        return energy.getEnergyStored();
    }

    public int getItemMaxEnergy() {
        return energy.getMaxEnergyStored();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // Answers ENERGY for any side, a null side included; every other capability falls
            // through to super.
            return LazyOptional.of(() -> energy).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The item is written as a compound under "Item", so a reload restores the stack with its
        // tag and the charge kept there.
        tag.m_128365_("Item", inventory.m_8020_(0).m_41739_(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Reads the same "Item" key written above and puts the stack back in slot 0.
        inventory.m_6836_(0, ItemStack.m_41712_(tag.m_128469_("Item")));
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.powerarmormod.charging_station");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // On the server the menu gets this entity directly; the client builds its own menu from
        // the position.
        return new ChargingStationMenu(containerId, playerInventory, this);
    }
}
