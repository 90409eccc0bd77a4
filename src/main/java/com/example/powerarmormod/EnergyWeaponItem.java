/*
 * Defines a sword whose charge is kept as the "Energy" entry on its own stack, through the same
 * NBT-backed EnergyStorage as the energy tool. Each hit by a player with it in hand costs 10,000
 * FE. WeaponEventHandler, registered on the event bus for powerarmormod, drains that amount when
 * enough is stored and otherwise sets the hit's damage to 0. Breaking a block also drains up to
 * 5,000 FE, but unlike the tool there is no minimum and no speed penalty. The capability, the 0–13
 * bar value and the tooltip all read the charge from the stack entry on each call.
 */
package com.example.powerarmormod;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnergyWeaponItem extends SwordItem {

    /**
     * Maximum charge per stack; the per-call transfer limit is capacity / 10.
     */
    private final int capacity;
    public static final int ENERGY_PER_ATTACK = 10000;
    public static final int ENERGY_PER_MINE = 5000;

    public EnergyWeaponItem(Tier tier, int attackDamageModifier, float speedModifier, Item.Properties properties, int capacity) {
        super(tier, attackDamageModifier, speedModifier, properties);
        this.capacity = capacity;
    }

    /**
     * Same unit scaling as the screen, but uses the JVM default locale for the decimal separator.
     */
    public static String formatEnergy(long energy) {
        if (energy >= 1_000_000_000) return String.format("%.2fB", energy / 1_000_000_000.0);
        if (energy >= 1_000_000) return String.format("%.2fM", energy / 1_000_000.0);
        if (energy >= 1_000) return String.format("%.2fk", energy / 1_000.0);
        return String.valueOf(energy);
    }

    @Override
    public boolean m_142522_(ItemStack stack) { return true; }
    @Override
    public int m_142158_(ItemStack stack) {
        // For 500,000 of 1,000,000 this gives round(6.5) = 7; a stack without the capability gives
        // 0.
        return stack.getCapability(ForgeCapabilities.ENERGY).map(energy ->
                Math.round(13.0F * energy.getEnergyStored() / energy.getMaxEnergyStored())
        ).orElse(0);
    }
    @Override
    public int m_142159_(ItemStack stack) { return 0x00FF00; }
    @Override
    public boolean m_41465_() { return false; }
    @Override
    public boolean m_8120_(ItemStack stack) { return false; }
    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return false; }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_ && state.m_60800_(level, pos) > 0.0F) {
            // Drains without checking the balance first, so a stack holding 3,000 FE drops to 0.
            // The drain is also capped by the transfer limit.
            stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> energy.extractEnergy(ENERGY_PER_MINE, false));
        }
        return super.m_6813_(stack, level, state, pos, entity);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
            String currentFormatted = formatEnergy(energy.getEnergyStored());
            String maxFormatted = formatEnergy(energy.getMaxEnergyStored());
            tooltip.add(Component.m_237113_("§aEnergy: " + currentFormatted + " / " + maxFormatted + " FE"));
            tooltip.add(Component.m_237113_("§7Cost per Attack: 10,000 FE"));
            // Literal costs that have to be kept in step with ENERGY_PER_ATTACK and
            // ENERGY_PER_MINE by hand.
            tooltip.add(Component.m_237113_("§7Cost per Mine: 5,000 FE"));
        });
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        int maxTransfer = this.capacity / 10;
        return new ICapabilityProvider() {
            private final EnergyStorage energyStorage = new EnergyStorage(EnergyWeaponItem.this.capacity, maxTransfer, maxTransfer) {
                // The inherited field is refreshed from the stack's "Energy" entry before every
                // read or transfer; a missing tag or entry counts as 0.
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
                    // Syncing first makes the superclass compute against the stack's current value
                    // rather than a stale field.
                    syncAndGetEnergy();
                    int energyReceived = super.receiveEnergy(maxReceive, simulate);
                    // Written back only for real, non-zero transfers, so simulations and no-op
                    // calls leave the stack unchanged.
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
                public int getEnergyStored() { return syncAndGetEnergy(); }
            };

            @NotNull
            @Override
            public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                if (cap == ForgeCapabilities.ENERGY) {
                    // Each call wraps the same energyStorage in a new LazyOptional; any other
                    // capability gets an empty one.
                    return LazyOptional.of(() -> energyStorage).cast();
                }
                return LazyOptional.empty();
            }
        };
    }

    @Mod.EventBusSubscriber(modid = "powerarmormod")
    public static class WeaponEventHandler {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // Only player attackers are handled, using the stack m_21205_ returns for that player.
            if (event.getSource().m_7639_() instanceof Player player) {
                ItemStack stack = player.m_21205_();
                if (stack.m_41720_() instanceof EnergyWeaponItem) {
                    stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                        // A charge of 9,999 or less zeroes the damage and messages the player; no
                        // energy is taken in that case.
                        if (energy.getEnergyStored() < EnergyWeaponItem.ENERGY_PER_ATTACK) {
                            event.setAmount(0.0f);
                            player.m_5661_(Component.m_237113_("§cEnergy depleted! Weapon deals no damage."), true);
                        } else {
                            // The drain is capped by the transfer limit, so with a capacity under
                            // 100,000 a hit removes less than 10,000.
                            energy.extractEnergy(EnergyWeaponItem.ENERGY_PER_ATTACK, false);
                        }
                    });
                }
            }
        }
    }
}
