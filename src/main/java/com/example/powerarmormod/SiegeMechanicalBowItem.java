/*
 * Keeps the bow's charge in the stack's "Energy" NBT int through a capability provider whose
 * EnergyStorage re-reads that tag before every read or change and writes it back after a real
 * change. Drawing starts in creative mode, when the stored charge covers one 250,000 FE shot, or
 * when m_6298_ returns a non-empty stack. On release, a SiegeArrowEntity tagged "SiegeExplosive"
 * is spawned and non-creative players pay one shot's energy. The tooltip and the bar read the same
 * capability.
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

public class SiegeMechanicalBowItem extends BowItem {

    /**
     * Holds exactly eight shots: 2,000,000 / 250,000 = 8.
     */
    public static final int BOW_MAX_ENERGY = 2_000_000;
    /**
     * Also the storage's receive and extract limit, so one real extract never removes more than
     * one shot, and charging from empty needs at least eight accepted receives.
     */
    public static final int ENERGY_PER_SHOT = 250_000;

    public SiegeMechanicalBowItem(Properties properties) {
        super(properties);
    }

    /**
     * Formats energy values for display.
     * Example: 1500 -> 1.50k, 2500000 -> 2.50M
     */
    public static String formatEnergy(long energy) {
        // Thresholds run from largest to smallest so each value takes the biggest unit it reaches,
        // e.g. 2,000,000 gives "2.00M" and 250,000 gives "250.00k".
        if (energy >= 1_000_000_000) {
            return String.format("%.2fB", energy / 1_000_000_000.0);
        } else if (energy >= 1_000_000) {
            return String.format("%.2fM", energy / 1_000_000.0);
        } else if (energy >= 1_000) {
            return String.format("%.2fk", energy / 1_000.0);
        }
        return String.valueOf(energy);
    }

    // --- Progress Bar Implementation ---

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        return stack.getCapability(ForgeCapabilities.ENERGY).map(energy -> {
            // The float multiply comes first, so the division is not integer division: 750,000 of
            // 2,000,000 gives 13 * 0.375 = 4.875, rounded to 5. With no capability the bar is 0.
            return Math.round(13.0F * energy.getEnergyStored() / energy.getMaxEnergyStored());
        }).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xFF5500; // Orange/Gold bar
    }

    // --- Prevent Durability Loss ---
    @Override
    public boolean m_41465_() {
        return false; // The bow never takes durability damage
    }

    // --- Prevent Enchanting ---
    @Override
    public boolean m_8120_(ItemStack stack) {
        return false; // The bow cannot be enchanted
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false; // Prevents applying enchanted books via Anvil
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false; // Explicitly prevents applying any enchantment at an enchanting table
    }

    // --- Ammo Logic: no item counts as ammo ---
    public Predicate<ItemStack> m_6437_() {
        // The bow fires energy, so the search in use() finds ammo only in creative mode.
        return (stack) -> {
            return false;
        };
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int energyStored = stack.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(0);
        // With no capability, stored falls back to 0 and max falls back to BOW_MAX_ENERGY, so the
        // line still reads "0 / 2.00M FE".
        int maxEnergy = stack.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getMaxEnergyStored).orElse(BOW_MAX_ENERGY);
        String formattedStored = formatEnergy(energyStored);
        String formattedMax = formatEnergy(maxEnergy);
        tooltip.add(Component.m_237113_("§6Energy: " + formattedStored + " / " + formattedMax + " FE"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Needs a full shot: 249,999 FE gives false.
        boolean hasEnergy = itemstack.getCapability(ForgeCapabilities.ENERGY).map(cap -> cap.getEnergyStored() >= ENERGY_PER_SHOT).orElse(false);

        // Creative mode or a full shot's energy lets drawing start; otherwise the ammo search
        // fails and the bow is not drawn.
        if (!player.m_150110_().f_35937_ && !hasEnergy) {
            // Reached only outside creative mode and without a full shot. An empty result returns
            // through m_19100_ before m_6672_, so no draw begins.
            ItemStack ammo = player.m_6298_(itemstack);
            if (ammo.m_41619_()) {
                return InteractionResultHolder.m_19100_(itemstack);
            }
        }

        // Reached in creative mode, with a full shot stored, or when m_6298_ found a stack.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5551_(ItemStack stack, @NotNull Level level, @NotNull LivingEntity entityLiving, int timeLeft) {
        if (entityLiving instanceof Player player) {
            // Draw time is m_8105_(stack) minus the ticks left. If the power derived from it is
            // below 0.1, nothing is fired and no energy is spent.
            int drawTicks = this.m_8105_(stack) - timeLeft;
            float power = m_40661_(drawTicks);
            if (power < 0.1F) {
                return;
            }

            // Energy is checked again at release because the stored amount can change between the
            // start of the draw and this call.
            boolean hasEnoughEnergy = stack.getCapability(ForgeCapabilities.ENERGY).map(cap -> cap.getEnergyStored() >= ENERGY_PER_SHOT).orElse(false);
            boolean isCreative = player.m_150110_().f_35937_;

            if (!level.f_46443_ && (hasEnoughEnergy || isCreative)) {
                SiegeArrowEntity siegeArrow = new SiegeArrowEntity(level, player);
                // Speed scales with power, so a full draw passes 3.0.
                siegeArrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
                // Only an exact power of 1.0F sets m_36762_(true). Partial draws leave it unset.
                if (power == 1.0F) {
                    siegeArrow.m_36762_(true);
                }

                // Adds 3.0 to the arrow's current m_36789_ value instead of replacing it.
                siegeArrow.m_36781_(siegeArrow.m_36789_() + 3.0);
                CompoundTag tag = siegeArrow.getPersistentData();
                // The flag goes into persistent data before m_7967_ adds the arrow to the level.
                tag.m_128379_("SiegeExplosive", true);

                level.m_7967_(siegeArrow);

                // Creative shots cost nothing. Otherwise one full shot is removed, e.g. 2,000,000
                // becomes 1,750,000, because the extract limit equals ENERGY_PER_SHOT and the
                // check above guaranteed that much is stored.
                if (!isCreative) {
                    stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(cap -> {
                        cap.extractEnergy(ENERGY_PER_SHOT, false);
                    });
                }

                // Pitch is a random term from m_188501_ plus 0.5 per unit of power, so stronger
                // draws sound higher.
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
                player.m_36246_(Stats.f_12982_.m_12902_(this));
            }
        }
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new ICapabilityProvider() {
            private final EnergyStorage energyStorage = new EnergyStorage(BOW_MAX_ENERGY, ENERGY_PER_SHOT, ENERGY_PER_SHOT) {
                // The inherited energy field acts only as a cache. It is refreshed from NBT before
                // each operation, so separate provider instances for one stack agree on the tag's
                // value. A missing tag counts as 0.
                private int syncAndGetEnergy() {
                    if (stack.m_41782_() && stack.m_41783_().m_128441_("Energy")) {
                        this.energy = stack.m_41783_().m_128451_("Energy");
                    } else {
                        this.energy = 0;
                    }
                    return this.energy;
                }
                // Simulated calls work on the synced value and leave NBT untouched. A real receive
                // of 250,000 into 1,900,000 is capped by the space left, stores 2,000,000 and
                // returns 100,000.
                @Override public int receiveEnergy(int maxReceive, boolean simulate) { syncAndGetEnergy(); int received = super.receiveEnergy(maxReceive, simulate); if (received > 0 && !simulate) { stack.m_41784_().m_128405_("Energy", this.energy); } return received; }
                @Override public int extractEnergy(int maxExtract, boolean simulate) { syncAndGetEnergy(); int extracted = super.extractEnergy(maxExtract, simulate); if (extracted > 0 && !simulate) { stack.m_41784_().m_128405_("Energy", this.energy); } return extracted; }
                @Override public int getEnergyStored() { return syncAndGetEnergy(); }
            };
            @NotNull @Override public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                // Every call wraps the same storage object in a new LazyOptional. Any other
                // capability gets an empty one.
                if (cap == ForgeCapabilities.ENERGY) { return LazyOptional.of(() -> energyStorage).cast(); }
                return LazyOptional.empty();
            }
        };
    }
}
