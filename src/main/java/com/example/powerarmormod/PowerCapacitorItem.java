package com.example.powerarmormod;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

/**
 * Portable energy storage item that feeds powered items in the player's inventory.
 * Uses a "Toggle/Charging" behavior based on the "Active" NBT tag.
 */
public class PowerCapacitorItem extends Item {
    private static final int TRANSFER_TICK_RATE = 50000; // FE per tick

    private final int capacity;

    public PowerCapacitorItem(Properties properties, int capacity) {
        super(properties);
        this.capacity = capacity;
    }

    /**
     * Helper to check if the capacitor is active
     */
    public static boolean isActive(ItemStack stack) {
        // Reads the stack's tag without creating one, so checking status never adds an empty tag
        // to a fresh stack.
        CompoundTag tag = stack.m_41783_();
        // Default to false (OFF) if tag missing
        return tag != null && tag.m_128471_("Active");
    }

    /**
     * Formats energy values for display.
     * Example: 1500 -> 1.50k, 2500000 -> 2.50M
     */
    public static String formatEnergy(long energy) {
        // Thresholds are checked largest first so each value takes the biggest suffix it reaches;
        // 999 stays as plain "999", and 1_000_000 prints "1.00M".
        if (energy >= 1_000_000_000) {
            return String.format("%.2fB", energy / 1_000_000_000.0);
        } else if (energy >= 1_000_000) {
            return String.format("%.2fM", energy / 1_000_000.0);
        } else if (energy >= 1_000) {
            return String.format("%.2fk", energy / 1_000.0);
        }
        return String.valueOf(energy);
    }

    /**
     * Handles toggling the capacitor on and off. (Right-Click to use)
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only the server flips the flag; the client would otherwise toggle its own copy and then
        // be overwritten by the server's state.
        if (!level.m_5776_()) {
            CompoundTag tag = stack.m_41784_();
            // A missing "Active" entry reads as false, so the first use always turns the capacitor
            // on.
            boolean newState = !tag.m_128471_("Active");
            tag.m_128379_("Active", newState);

            // Send status message to the player
            player.m_5661_(Component.m_237113_(newState ? "§aCapacitor Enabled" : "§cCapacitor Disabled"), true);
        }

        // Reports success to the client and consume to the server, so the toggle runs on one side
        // only.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    // --- Inventory Tick Logic ---
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Transfers run on the server and only for players; any other holder just gets the base
        // tick.
        if (level.m_5776_() || !(entity instanceof Player player)) {
            super.m_6883_(stack, level, entity, slotId, isSelected);
            return;
        }

        // 1. Check OFF-state by default from NBT
        if (!isActive(stack)) {
            super.m_6883_(stack, level, entity, slotId, isSelected);
            return;
        }

        // --- Transfer Logic ---
        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(capacitorEnergy -> {
            // Exit early if there's no energy to transfer
            if (capacitorEnergy.getEnergyStored() <= 0) {
                return;
            }

            // Distribute energy to the player's main inventory, armor slots and off-hand

            // Hotbar + Main Inventory
            distributeToInventory(capacitorEnergy, player.m_150109_().f_35974_);

            // Armor Slots
            distributeToInventory(capacitorEnergy, player.m_150109_().f_35975_);

            // Off-Hand
            distributeToInventory(capacitorEnergy, player.m_150109_().f_35976_);
        });
        // --- End Transfer Logic ---

        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    /**
     * Helper method to pump energy into powered items within a specific inventory list.
     */
    private void distributeToInventory(IEnergyStorage sourceCapacitor, NonNullList<ItemStack> inventoryList) {
        // Slots are filled in list order, so earlier slots are served first and later ones may get
        // nothing once the capacitor runs dry.
        inventoryList.forEach(targetStack -> {
            // 1. Skip empty stacks or other capacitors (to prevent infinite loops/self-charging)
            if (targetStack.m_41619_() || targetStack.m_41720_() instanceof PowerCapacitorItem) {
                return;
            }

            // 2. Try to interact with the target item's energy capability
            targetStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(targetEnergy -> {
                // Check if the target can accept energy and needs it
                if (!targetEnergy.canReceive() || targetEnergy.getEnergyStored() >= targetEnergy.getMaxEnergyStored()) {
                    return;
                }

                // Calculate how much energy we can send this tick (min of: tick rate, available amount)
                int transferRate = Math.min(TRANSFER_TICK_RATE, sourceCapacitor.getEnergyStored());

                if (transferRate <= 0) return;

                // 1. Simulate extracting energy from the Capacitor to see how much it can give
                int potentialExtract = sourceCapacitor.extractEnergy(transferRate, true);

                if (potentialExtract > 0) {
                    // 2. Actually receive that amount into the target item
                    int receivedAmount = targetEnergy.receiveEnergy(potentialExtract, false);

                    // 3. Extract the actually received amount from the Capacitor
                    if (receivedAmount > 0) {
                        sourceCapacitor.extractEnergy(receivedAmount, false);
                    }
                }
            });
        });
    }

    // --- Progress Bar and Color Implementation ---

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        return stack.getCapability(ForgeCapabilities.ENERGY).map(energy -> {
            // Maps stored energy to the 0..13 bar width, e.g. 2,500,000 of 5,000,000 gives
            // round(6.5) = 7.
            return Math.round(13.0F * energy.getEnergyStored() / energy.getMaxEnergyStored());
        }).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // The colour depends on exact capacity, so any other capacity falls back to the default
        // bar colour.
        if (capacity == 5_000_000) {
            return 0xCD7F32; // Medium Copper Color
        } else if (capacity == 10_000_000) {
            return 0xC0C0C0; // Medium Silver Color
        } else if (capacity == 15_000_000) {
            return 0xFFD700; // Medium Gold Color
        } else if (capacity == 100_000_000) {
            return 0x9d00ff; // Edenic Purple Color
        }
        return super.m_142159_(stack);
    }

    // --- Tooltip Implementation ---

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
            String currentFormatted = formatEnergy(energy.getEnergyStored());
            String maxFormatted = formatEnergy(energy.getMaxEnergyStored());

            // Format: Energy: [Current Energy] / [Maximum Energy] FE
            tooltipComponents.add(Component.m_237113_("§eEnergy: " + currentFormatted + " / " + maxFormatted + " FE"));

            // Add status message to the tooltip too
            boolean active = isActive(stack);
            tooltipComponents.add(Component.m_237113_(active ? "§aStatus: Enabled" : "§cStatus: Disabled"));
        });
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    // --- Capability Init ---
    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Both receive and extract are capped at a tenth of capacity per call, e.g. 500,000 FE for
        // a 5,000,000 capacitor.
        final int maxTransfer = capacity / 10;

        return new ICapabilityProvider() {
            private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxTransfer, maxTransfer) {
                // The stack's "Energy" tag holds the real value; this field is reloaded before
                // every operation so several handler instances for the same stack never drift
                // apart.
                private int syncAndGetEnergy() {
                    if (stack.m_41782_() && stack.m_41783_().m_128441_("Energy")) {
                        this.energy = stack.m_41783_().m_128451_("Energy");
                    } else {
                        this.energy = 0;
                    }
                    return this.energy;
                }

                @Override
                public int receiveEnergy(int maxReceive, boolean simulate) {
                    syncAndGetEnergy();
                    int energyReceived = super.receiveEnergy(maxReceive, simulate);
                    // Only real, non-zero transfers write the tag, so simulations and empty
                    // transfers leave the stack's NBT unchanged.
                    if (energyReceived > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", this.energy);
                    }
                    return energyReceived;
                }

                @Override
                public int extractEnergy(int maxExtract, boolean simulate) {
                    syncAndGetEnergy();
                    int energyExtracted = super.extractEnergy(maxExtract, simulate);
                    if (energyExtracted > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", this.energy);
                    }
                    return energyExtracted;
                }

                @Override
                public int getEnergyStored() {
                    return syncAndGetEnergy();
                }
            };

            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
                if (cap == ForgeCapabilities.ENERGY) {
                    // Every request returns the same storage instance, lazily wrapped.
                    return LazyOptional.of(() -> energyStorage).cast();
                }
                return LazyOptional.empty();
            }
        };
    }
}
