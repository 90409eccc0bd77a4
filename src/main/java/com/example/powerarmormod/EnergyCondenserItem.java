/*
 * A held item that stores up to one billion FE in its stack NBT and opens the energy condenser
 * menu on use. Use on the server opens EnergyCondenserMenu and writes the hand into the
 * open-screen buffer, which the menu's network constructor reads back on the client. The energy
 * capability built in initCapabilities reads and writes the "Energy" tag, and the bar and tooltip
 * methods read through that capability, so each view sees the tag's current value. CraftItemPacket
 * draws from this same capability.
 */
package com.example.powerarmormod;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnergyCondenserItem extends Item {
    /**
     * One billion fits in an int, below Integer.MAX_VALUE of about 2.147 billion, which matters
     * because EnergyStorage keeps its amounts as ints.
     */
    private static final int CAPACITY = 1_000_000_000; // 1 billion FE

    public EnergyCondenserItem(Properties properties) {
        super(properties);
    }
    
    /**
     * Picks the largest unit the value reaches and shows two decimals, e.g. 1,500,000 gives 1.50M
     * and 999 stays 999; Locale.ROOT keeps the decimal point a dot in every locale.
     */
    private String formatEnergy(long energy) {
        if (energy >= 1_000_000_000) {
            return String.format(Locale.ROOT, "%.2fB", energy / 1_000_000_000.0);
        } else if (energy >= 1_000_000) {
            return String.format(Locale.ROOT, "%.2fM", energy / 1_000_000.0);
        } else if (energy >= 1_000) {
            return String.format(Locale.ROOT, "%.2fk", energy / 1_000.0);
        }
        return String.valueOf(energy);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player,
            @NotNull InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // Only the server opens the screen; on the client the held stack is just returned.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // The buffer lambda sends the hand so the client builds its menu for the same hand the
            // server used.
            NetworkHooks.openScreen(serverPlayer,
                    new MenuProvider() {
                        @NotNull
                        @Override
                        public Component m_5446_() {
                            return Component
                                    .m_237115_("container.powerarmormod.energy_condenser");
                        }

                        @Nullable
                        @Override
                        public AbstractContainerMenu m_7208_(int containerId,
                                @NotNull Inventory playerInventory,
                                @NotNull Player playerEntity) {
                            // The server-side menu is built straight from the hand, without a
                            // buffer.
                            return new EnergyCondenserMenu(containerId, playerInventory, hand);
                        }
                    }, (FriendlyByteBuf buf) -> buf.m_130068_(hand));
        }
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        // Scales stored energy to 0..13, e.g. half full (500M) gives round(6.5) = 7; the math is
        // in double, so 13 times the stored value neither overflows an int nor loses precision.
        return stack.getCapability(ForgeCapabilities.ENERGY)
                .map(energy -> (int) Math.round(13.0 * energy.getEnergyStored() / energy.getMaxEnergyStored()))
                .orElse(0);
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return 0xFF00; // Green
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents,
            @NotNull TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        // Adds one line such as Energy: 500.00M / 1.00B FE; with no capability nothing is added.
        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
            String stored = formatEnergy(energy.getEnergyStored());
            String max = formatEnergy(energy.getMaxEnergyStored());
            tooltipComponents.add(Component.m_237113_("§aEnergy: " + stored + " / " + max + " FE"));
        });
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // A provider is made per stack, but the stored amount lives in the NBT rather than the
        // EnergyStorage field, so every access re-reads the tag.
        return new ICapabilityProvider() {
            // Receive and extract are each capped at 10M per call, the same as the cube cost in
            // CraftItemPacket.
            private final EnergyStorage energyStorage = new EnergyStorage(CAPACITY, 10_000_000, 10_000_000) { // 10M I/O rate
                // Energy is kept in the ItemStack NBT and re-read before each access
                private int syncAndGetEnergy() {
                    // A stack with no tag or no Energy key counts as empty and resets the field to
                    // 0.
                    if (stack.m_41782_() && stack.m_41783_().m_128441_("Energy")) {
                        super.energy = stack.m_41783_().m_128451_("Energy");
                    } else {
                        super.energy = 0;
                    }
                    return super.energy;
                }
                
                @Override
                public int receiveEnergy(int maxReceive, boolean simulate) {
                    syncAndGetEnergy(); // Ensure we have current value
                    int energyReceived = super.receiveEnergy(maxReceive, simulate);
                    // The tag is written only for a real, nonzero transfer; e.g. receiving 15M at
                    // 995M stored accepts only 5M, leaving the tag at 1B.
                    if (energyReceived > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", super.energy);
                    }
                    return energyReceived;
                }
                
                @Override
                public int extractEnergy(int maxExtract, boolean simulate) {
                    syncAndGetEnergy(); // Ensure we have current value
                    int energyExtracted = super.extractEnergy(maxExtract, simulate);
                    if (energyExtracted > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", super.energy);
                    }
                    return energyExtracted;
                }
                
                // Only the stored amount is re-read; getMaxEnergyStored is inherited and returns
                // CAPACITY.
                @Override
                public int getEnergyStored() {
                    return syncAndGetEnergy();
                }
            };

            @NotNull
            @Override
            public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                // Only the energy capability is exposed, for any side or none; each call wraps the
                // same storage object.
                if (cap == ForgeCapabilities.ENERGY) {
                    return LazyOptional.of(() -> energyStorage).cast();
                }
                return LazyOptional.empty();
            }
        };
    }
}
