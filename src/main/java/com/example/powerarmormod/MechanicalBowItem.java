/*
 * Defines a bow that fires light arrows paid for with stored energy instead of ammunition. Each
 * stack gets its own energy storage through initCapabilities, and that storage keeps its count in
 * the stack's NBT under "Energy", reloading it before every read or change and writing it back
 * after each real change. The tooltip, the 0-to-13 level and the use and release methods all read
 * energy through that same capability lookup. Using the item only begins the draw; the arrow is
 * spawned and ENERGY_PER_SHOT is taken on release, on the server side, and only when enough energy
 * is stored or the player is in creative mode.
 */
package com.example.powerarmormod;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MechanicalBowItem extends BowItem {
    /**
     * Capacity of each bow's storage; a full bow holds 2,000,000 / 50,000 = 40 shots at
     * ENERGY_PER_SHOT.
     */
    public static final int BOW_MAX_ENERGY = 2_000_000;
    public static final int ENERGY_PER_SHOT = 50000;

    /**
     * Picks the largest suffix the value reaches and keeps two decimals, so 1,500,000 gives
     * "1.50M", 2,000,000 gives "2.00M" and 999 stays "999"; String.format uses the default locale
     * for the decimal mark.
     */
    public static String formatEnergy(long energy) {
        if (energy >= 1_000_000_000) return String.format("%.2fB", energy / 1_000_000_000.0);
        if (energy >= 1_000_000) return String.format("%.2fM", energy / 1_000_000.0);
        if (energy >= 1_000) return String.format("%.2fk", energy / 1_000.0);
        return String.valueOf(energy);
    }

    public MechanicalBowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // Holds for every stack, whether or not it has any energy.
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scales stored over maximum energy to the range 0 to 13 and rounds, so 1,000,000 of
        // 2,000,000 gives 13 * 0.5 = 6.5, rounded to 7; a stack without the energy capability
        // gives 0.
        return stack.getCapability(ForgeCapabilities.ENERGY).map(storage ->
                Math.round(13.0f * storage.getEnergyStored() / storage.getMaxEnergyStored())
        ).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xFFC6;
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        return stack -> false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Without the energy capability the line reads 0 out of 2.00M, because the maximum falls
        // back to BOW_MAX_ENERGY.
        int energy = stack.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(0);
        int maxEnergy = stack.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getMaxEnergyStored).orElse(BOW_MAX_ENERGY);
        String energyStr = formatEnergy(energy);
        String maxEnergyStr = formatEnergy(maxEnergy);
        tooltip.add(Component.m_237113_("§aEnergy: " + energyStr + " / " + maxEnergyStr + " FE"));
        // The energy line is added before anything the parent class appends.
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // The stack counts as charged here only if it holds at least one full shot of 50,000 FE.
        boolean hasEnergy = itemstack.getCapability(ForgeCapabilities.ENERGY).map(storage -> storage.getEnergyStored() >= ENERGY_PER_SHOT).orElse(false);
        // Any one of the three conditions is enough to start using the item; no item counts as
        // ammo, so only creative mode finds one. Energy is checked again on release, because it
        // may have changed while the bow was held.
        if (player.m_150110_().f_35937_ || hasEnergy || !player.m_6298_(itemstack).m_41619_()) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(itemstack);
        }
        return InteractionResultHolder.m_19100_(itemstack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entityLiving, int timeLeft) {
        if (!(entityLiving instanceof Player player)) return;

        // drawTicks is m_8105_ for this stack minus the remaining timeLeft, and m_40661_ turns it
        // into the power that later sets both arrow speed and sound pitch.
        int drawTicks = this.m_8105_(stack) - timeLeft;
        float power = m_40661_(drawTicks);
        // A draw power below 0.1 releases nothing and costs no energy.
        if (power < 0.1F) return;

        boolean hasEnoughEnergy = stack.getCapability(ForgeCapabilities.ENERGY).map(storage -> storage.getEnergyStored() >= ENERGY_PER_SHOT).orElse(false);
        boolean isCreative = player.m_150110_().f_35937_;

        // Nothing is spawned or charged on the client, or when energy is short outside creative
        // mode.
        if (level.f_46443_ || (!hasEnoughEnergy && !isCreative)) return;

        LightArrowEntity lightArrow = new LightArrowEntity(ModEntityTypes.LIGHT_ARROW.get(), player, level);
        // Launch speed is power times 3, so a power of 1.0 gives 3.0 and a power of 0.5 gives 1.5.
        lightArrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
        // Only a draw power of exactly 1.0 sets the critical arrow flag.
        if (power == 1.0F) {
            lightArrow.m_36762_(true);
        }

        level.m_7967_(lightArrow);

        // Energy is drawn only after the arrow has been added, and never in creative mode.
        if (!isCreative) {
            stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> storage.extractEnergy(ENERGY_PER_SHOT, false));
        }

        // Pitch is 1 / (r * 0.4 + 1.2) + power * 0.5, with r taken from the level's random source;
        // r = 0 and power = 1 give about 0.83 + 0.5 = 1.33.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new ICapabilityProvider() {
            // Capacity is 2,000,000, with at most 500,000 received or extracted per call, so
            // charging an empty bow to full takes at least four calls.
            private final EnergyStorage energyStorage = new EnergyStorage(BOW_MAX_ENERGY, 500000, 500000) {
                @Override
                public int receiveEnergy(int maxReceive, boolean simulate) {
                    // Reload first so the base class works from the NBT value and not a stale
                    // field; simulated calls leave the tag untouched.
                    syncAndGetEnergy();
                    int received = super.receiveEnergy(maxReceive, simulate);
                    if (received > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", energy);
                    }
                    return received;
                }

                @Override
                public int extractEnergy(int maxExtract, boolean simulate) {
                    syncAndGetEnergy();
                    int extracted = super.extractEnergy(maxExtract, simulate);
                    if (extracted > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", energy);
                    }
                    return extracted;
                }

                @Override
                public int getEnergyStored() {
                    return syncAndGetEnergy();
                }

                // The stack's NBT holds the real energy value; reload it before every access.
                private int syncAndGetEnergy() {
                    // A stack with no tag or no "Energy" key counts as empty, so a new bow starts
                    // at 0.
                    if (stack.m_41782_() && stack.m_41783_().m_128441_("Energy")) {
                        this.energy = stack.m_41783_().m_128451_("Energy");
                    } else {
                        this.energy = 0;
                    }
                    return this.energy;
                }
            };

            @NotNull
            @Override
            public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                if (cap == ForgeCapabilities.ENERGY) {
                    // Every request for energy gets the same storage object; any other capability
                    // is reported absent.
                    return LazyOptional.of(() -> energyStorage).cast();
                }
                return LazyOptional.empty();
            }
        };
    }
}
