/*
 * Defines a digging tool whose charge is kept as the "Energy" entry on its own stack. Mining a
 * block at full speed costs 5,000 FE and each hit by a player costs 10,000 FE. initCapabilities
 * attaches an EnergyStorage that re-reads that entry before every stored-energy read and transfer,
 * and writes it back after real transfers, so every caller sees the same number. The nested
 * ToolEventHandler, registered on the event bus for powerarmormod, charges hits made with the held
 * tool and zeroes their damage when the charge is short. The break-speed event only warns the
 * player; the actual slowdown lives in m_8102_.
 */
package com.example.powerarmormod;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnergyToolItem extends DiggerItem {

    /**
     * Maximum charge per stack; initCapabilities also derives the per-call transfer limit from it
     * as capacity / 10.
     */
    private final int capacity;
    public static final int ENERGY_PER_MINE = 5000;
    public static final int ENERGY_PER_ATTACK = 10000;

    public EnergyToolItem(Tier tier, float attackDamageModifier, float speedModifier, TagKey<Block> blockTag, Item.Properties properties, int capacity) {
        super(attackDamageModifier, speedModifier, tier, blockTag, properties.m_41499_(0));
        this.capacity = capacity;
    }

    /**
     * Same unit scaling as the condenser screen, but String.format here uses the JVM default
     * locale, so the decimal separator follows that locale.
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
        // Maps charge onto a 0–13 scale. For 500,000 of 1,000,000 this gives 6.5, which Math.round
        // makes 7. A stack without the capability reports 0.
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
    public float m_8102_(ItemStack stack, BlockState state) {
        float baseSpeed = super.m_8102_(stack, state);
        // A base speed of 1.0 or less is returned untouched, so only blocks that the superclass
        // speeds up are slowed by low charge.
        if (baseSpeed <= 1.0F) {
            return baseSpeed;
        }

        boolean hasEnergy = stack.getCapability(ForgeCapabilities.ENERGY)
                .map(energy -> energy.getEnergyStored() >= ENERGY_PER_MINE)
                .orElse(false);

        // Below 5,000 FE the speed is cut twentyfold, e.g. a base of 8.0 becomes 0.4. The check
        // only reads energy and does not drain it.
        return hasEnergy ? baseSpeed : baseSpeed / 20.0F;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Runs only when level.f_46443_ is false, and skips blocks whose m_60800_ value is zero or
        // below, so those blocks cost nothing.
        if (!level.f_46443_ && state.m_60800_(level, pos) > 0.0F) {
            stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                // Energy is drained only when the full 5,000 is available; below that, breaking
                // the block takes nothing.
                if (energy.getEnergyStored() >= ENERGY_PER_MINE) {
                    energy.extractEnergy(ENERGY_PER_MINE, false);
                }
            });
        }
        return super.m_6813_(stack, level, state, pos, entity);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
            String currentFormatted = formatEnergy(energy.getEnergyStored());
            String maxFormatted = formatEnergy(energy.getMaxEnergyStored());
            tooltip.add(Component.m_237113_("§aEnergy: " + currentFormatted + " / " + maxFormatted + " FE"));
            // These cost lines are literal text, so they have to be edited by hand whenever
            // ENERGY_PER_MINE or ENERGY_PER_ATTACK changes.
            tooltip.add(Component.m_237113_("§7Cost per Mine: 5,000 FE"));
            tooltip.add(Component.m_237113_("§7Cost per Attack: 10,000 FE"));
        });
        // The energy lines are added before the superclass's lines, so they appear first.
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // One tenth of capacity caps each receive or extract call. With a capacity of 1,000,000,
        // each call moves at most 100,000. With a capacity of 20,000 the cap is 2,000, so a 5,000
        // or 10,000 extraction takes only 2,000.
        int maxTransfer = this.capacity / 10;
        return new ICapabilityProvider() {
            private final EnergyStorage energyStorage = new EnergyStorage(EnergyToolItem.this.capacity, maxTransfer, maxTransfer) {
                // The stack's "Energy" entry is the real store; the inherited energy field is
                // overwritten from it before every use.
                private int syncAndGetEnergy() {
                    if (stack.m_41782_() && stack.m_41783_().m_128441_("Energy")) {
                        this.energy = stack.m_41783_().m_128451_("Energy");
                    } else {
                        // A stack with no tag, or no "Energy" entry, counts as empty.
                        this.energy = 0;
                    }
                    return this.energy;
                }
                @Override public int receiveEnergy(int maxReceive, boolean simulate) {
                    // Syncing first makes the superclass compute the transfer against the stack's
                    // current value rather than a stale field.
                    syncAndGetEnergy();
                    int energyReceived = super.receiveEnergy(maxReceive, simulate);
                    // The entry is written only when something moved and the call was not
                    // simulated, so simulations and no-op calls leave the stack untouched.
                    if (energyReceived > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", this.energy);
                    }
                    return energyReceived;
                }
                @Override public int extractEnergy(int maxExtract, boolean simulate) {
                    syncAndGetEnergy();
                    int energyExtracted = super.extractEnergy(maxExtract, simulate);
                    if (energyExtracted > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", this.energy);
                    }
                    return energyExtracted;
                }
                // getMaxEnergyStored is not overridden, so it returns the capacity passed to the
                // constructor.
                @Override public int getEnergyStored() { return syncAndGetEnergy(); }
            };
            @NotNull
            @Override
            public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                if (cap == ForgeCapabilities.ENERGY) {
                    // A new LazyOptional is built on each call, but every one wraps the same
                    // energyStorage for this stack.
                    return LazyOptional.of(() -> energyStorage).cast();
                }
                return LazyOptional.empty();
            }
        };
    }

    @Mod.EventBusSubscriber(modid = "powerarmormod")
    public static class ToolEventHandler {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // Only damage whose source resolves to a Player is considered, and the stack checked
            // is the one m_21205_ returns for that player.
            if (event.getSource().m_7639_() instanceof Player player) {
                ItemStack stack = player.m_21205_();
                if (stack.m_41720_() instanceof EnergyToolItem) {
                    stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                        if (energy.getEnergyStored() < EnergyToolItem.ENERGY_PER_ATTACK) {
                            // With less than 10,000 FE the hit is kept but its damage set to 0,
                            // and the player gets a message each time.
                            event.setAmount(0.0f);
                            player.m_5661_(Component.m_237113_("§cEnergy depleted! Tool deals no damage."), true);
                        } else {
                            // The drain is capped by the transfer limit, so a small-capacity tool
                            // may lose less than the full 10,000 per hit.
                            energy.extractEnergy(EnergyToolItem.ENERGY_PER_ATTACK, false);
                        }
                    });
                }
            }
        }

        @SubscribeEvent
        public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
            Player player = event.getEntity();
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof EnergyToolItem) {
                stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                    // Only warns. The message fires each time this event is raised while the
                    // charge is under 5,000, and the speed change itself comes from m_8102_.
                    if (energy.getEnergyStored() < EnergyToolItem.ENERGY_PER_MINE) {
                        player.m_5661_(Component.m_237113_("§cEnergy depleted! Mining speed reduced."), true);
                    }
                });
            }
        }
    }
}
