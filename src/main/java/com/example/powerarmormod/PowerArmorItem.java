/*
 * Gives a tiered power armor its energy, set bonuses and penalties. The chestplate carries an
 * energy store that is kept in the stack's tag under "Energy". In m_6883_, when all four slots
 * hold one tier and the chestplate has charge, the chestplate adds that tier's speed modifier (and
 * an attack modifier for Mk2), clears the debuffs and drains up to 7 energy per call. Otherwise
 * the pieces strip the buffs and add the uncharged debuffs. The static set checks and
 * isWearingPoweredFullSet are shared with PowerArmorMod's event handlers, and the bar and tooltip
 * methods read the same energy capability.
 */
package com.example.powerarmormod;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;

import org.jetbrains.annotations.Nullable;

/**
 * One class serves all four pieces of both tiers. Behaviour branches on the piece type in
 * f_265916_ and on whether m_40401_ returns ModArmorMaterials.POWER_ARMOR_MK2, so any other
 * material is treated as Mk1.
 */
public class PowerArmorItem extends ArmorItem {

    /**
     * Chestplate capacity, picked by tier in initCapabilities; the tooltip shows 500000 as
     * "500.00k" and 1000000 as "1.00M".
     */
    public static final int MK1_CHESTPLATE_MAX_ENERGY = 500000;
    public static final int MK2_CHESTPLATE_MAX_ENERGY= 1000000;
    /**
     * Drained once per call of the powered full-set branch, so a full Mk1 chestplate lasts 500000
     * / 7 ≈ 71428 calls and Mk2 about 142857.
     */
    public static final int ENERGY_USAGE_PER_TICK = 7;

    // Mk1 Speed Modifier
    private static final UUID MK1_SPEED_UUID = UUID.fromString("c07b01b6-7d43-4e6c-9418-2e061c47df5a");
    /**
     * MULTIPLY_TOTAL with 0.10 scales the final value by 1.10. Each modifier has a fixed UUID, and
     * the code checks m_22109_ before every m_22118_ and m_22130_ on the same instance.
     */
    private static final AttributeModifier MK1_SPEED_MODIFIER =
            new AttributeModifier(MK1_SPEED_UUID, "Power Armor Mk1 Speed", 0.10,
                    AttributeModifier.Operation.MULTIPLY_TOTAL);

    // Mk2 Modifiers
    private static final UUID MK2_SPEED_UUID = UUID.fromString("e58a02c7-8e54-5f7d-a529-3f071d58ee6b");
    /**
     * Mk2 value 0.20, a factor of 1.20 on the total.
     */
    private static final AttributeModifier MK2_SPEED_MODIFIER =
            new AttributeModifier(MK2_SPEED_UUID, "Power Armor Mk2 Speed", 0.20,
                    AttributeModifier.Operation.MULTIPLY_TOTAL);

    private static final UUID MK2_ATTACK_SPEED_UUID = UUID.fromString("a12b3c4d-5e6f-7a8b-9c0d-1e2f3a4b5c6d");
    /**
     * Added only in the Mk2 powered branch; a powered Mk1 chestplate removes it, so a bonus left
     * from a Mk2 suit does not linger.
     */
    private static final AttributeModifier MK2_ATTACK_SPEED_MODIFIER =
            new AttributeModifier(MK2_ATTACK_SPEED_UUID, "Power Armor Mk2 Attack Speed", 0.10,
                    AttributeModifier.Operation.MULTIPLY_TOTAL);

    // Uncharged Debuffs (30% Slowness/Weakness)
    private static final UUID UNCHARGED_SPEED_UUID = UUID.fromString("b23c4d5e-6f7a-8b9c-0d1e-2f3a4b5c6d7e");
    /**
     * -0.30 with MULTIPLY_TOTAL gives a factor of 0.70, e.g. a value of 0.1 becomes 0.07. The
     * buffs are stripped before this is added, so the two do not combine.
     */
    private static final AttributeModifier UNCHARGED_SPEED_DEBUFF =
            new AttributeModifier(UNCHARGED_SPEED_UUID, "Power Armor Uncharged Slowness", -0.30,
                    AttributeModifier.Operation.MULTIPLY_TOTAL);

    private static final UUID UNCHARGED_ATTACK_UUID = UUID.fromString("d45e6f7a-8b9c-0d1e-2f3a-4b5c6d7e8f9a");
    /**
     * Same 0.70 factor, applied to the attribute read into attackSpeedAttr.
     */
    private static final AttributeModifier UNCHARGED_ATTACK_DEBUFF =
            new AttributeModifier(UNCHARGED_ATTACK_UUID, "Power Armor Uncharged Weakness", -0.30,
                    AttributeModifier.Operation.MULTIPLY_TOTAL);


    public PowerArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    /**
     * Picks the largest unit among B, M and k that the value reaches, with two decimals. For
     * example, 1500 gives "1.50k", and 999999 gives "1000.00k" because it stays under the M
     * threshold and rounds up. Values under 1000, including zero and negatives, print as plain
     * integers.
     */
    public static String formatEnergy(long energy) {
        if (energy >= 1_000_000_000) {
            return String.format("%.2fB", energy / 1_000_000_000.0);
        }
        if (energy >= 1_000_000) {
            return String.format("%.2fM", energy / 1_000_000.0);
        }
        if (energy >= 1_000) {
            return String.format("%.2fk", energy / 1_000.0);
        }
        return String.valueOf(energy);
    }

    /**
     * These three overrides return false unconditionally; isBookEnchantable refuses every book for
     * every stack.
     */
    public boolean m_41465_() { return false; }
    public boolean m_8120_(ItemStack stack) { return false; }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return false; }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // Returns when level.f_46443_ is true or the entity is not a Player, so every modifier
        // change below happens only for players and only when that flag is false.
        if (level.f_46443_ || !(entity instanceof Player player)) return;

        // Either lookup may be null; every helper below checks its attribute arguments for null
        // before use.
        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        AttributeInstance attackSpeedAttr = player.m_21051_(Attributes.f_22283_);

        // Each PowerArmorItem stack reaching this method runs it on its own, so a full set runs it
        // up to four times; only the equipped chestplate adds buffs or drains energy.
        boolean hasAnyPiece = hasAnyPowerArmorPiece(player);

        // With no piece in the armor list, this stack is merely carried, so both buffs and debuffs
        // are removed; otherwise a player who took the suit off would keep them.
        if (!hasAnyPiece) {
            stripSuitAttributes(speedAttr, attackSpeedAttr);
            // CRITICAL: Clear debuffs if player is not wearing ANY Power Armor
            clearUnchargedDebuffs(speedAttr, attackSpeedAttr);
            return;
        }

        // Only chestplates hold energy, so only they can grant buffs; the other piece types only
        // withdraw buffs when no powered set exists.
        if (this.f_265916_ == ArmorItem.Type.CHESTPLATE) {
            // Compared by reference, so a second chestplate carried elsewhere in the inventory is
            // a different stack and goes to the else branch.
            boolean isChestplateEquipped = player.m_150109_().m_36052_(2) == stack;
            boolean isMk2 = this.m_40401_() == ModArmorMaterials.POWER_ARMOR_MK2;
            // The tier comes from this item's material, so a Mk1 chestplate worn with Mk2 pieces
            // yields false and takes the debuff branch.
            boolean hasFullSet = isMk2 ? hasFullMk2Set(player) : hasFullMk1Set(player);

            if (isChestplateEquipped) {
                // A stack without the energy capability does nothing here, neither buff nor
                // debuff.
                stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                    int stored = energy.getEnergyStored();

                    // Both conditions are needed: a charged chestplate without the rest of its
                    // tier, or a full set at 0 energy, both go to the debuff branch.
                    if (stored > 0 && hasFullSet) {
                        // --- FULL SUIT & CHARGED CHESTPLATE: APPLY BUFFS ---
                        if (player.m_20146_() < player.m_6062_()) {
                            player.m_20301_(player.m_6062_());
                        }
                        player.m_21219_(); // Effect Immunity
                        AttributeModifier speedModifier = isMk2 ? MK2_SPEED_MODIFIER
                                : MK1_SPEED_MODIFIER;
                        // Adding only when absent avoids a re-add on every call.
                        // removeSpeedModifiers first drops the other tier's speed modifier, so the
                        // Mk1 and Mk2 speed modifiers are not both present after this.
                        if (speedAttr != null && !speedAttr.m_22109_(speedModifier)) {
                            removeSpeedModifiers(speedAttr);
                            speedAttr.m_22118_(speedModifier);
                        }

                        // Mk2 adds the attack modifier once; Mk1 removes a leftover one, e.g.
                        // after swapping tiers.
                        if (isMk2 && attackSpeedAttr != null && !attackSpeedAttr.m_22109_(MK2_ATTACK_SPEED_MODIFIER)) {
                            attackSpeedAttr.m_22118_(MK2_ATTACK_SPEED_MODIFIER);
                        } else if (!isMk2 && attackSpeedAttr != null && attackSpeedAttr.m_22109_(MK2_ATTACK_SPEED_MODIFIER)) {
                            attackSpeedAttr.m_22130_(MK2_ATTACK_SPEED_MODIFIER);
                        }

                        // INVARIANT: Clear debuffs because the set is powered and fully worn
                        clearUnchargedDebuffs(speedAttr, attackSpeedAttr);

                        // The amount requested never exceeds what is stored: with 5 left it
                        // extracts 5, reaching 0, so the next call takes the debuff branch. The
                        // storage's 10000 extract limit is above 7 and does not cut this.
                        energy.extractEnergy(Math.min(stored, ENERGY_USAGE_PER_TICK), false);

                    } else {
                        // --- UNCHARGED SUIT: STRIP BUFFS & APPLY DEBUFFS ---
                        // Strip all buffs if uncharged
                        stripSuitAttributes(speedAttr, attackSpeedAttr);
                        // Apply debuffs (only once each)
                        applyUnchargedDebuffs(speedAttr, attackSpeedAttr);
                    }
                });
            } else if (!isWearingPoweredFullSet(player)) {
                // --- CHESTPLATE NOT WORN & NO POWERED FULL SET: STRIP BUFFS & APPLY DEBUFFS ---
                stripSuitAttributes(speedAttr, attackSpeedAttr);
                // A carried chestplate leaves a powered full set alone; otherwise debuffs apply
                applyUnchargedDebuffs(speedAttr, attackSpeedAttr);
            }
        } else if (!isWearingPoweredFullSet(player)) {
            // --- HELMET/LEGGINGS/BOOTS & NOT POWERED: STRIP BUFFS & APPLY DEBUFFS ---
            stripSuitAttributes(speedAttr, attackSpeedAttr);
            // The other pieces defer to isWearingPoweredFullSet, so they do not undo buffs that a
            // charged, fully worn chestplate applies.
            applyUnchargedDebuffs(speedAttr, attackSpeedAttr);
        }
    }

    /**
     * Each debuff is added only when not already present, so repeated calls from several pieces
     * leave one instance of each.
     */
    private void applyUnchargedDebuffs(@Nullable AttributeInstance speedAttr, @Nullable AttributeInstance attackAttr) {
        if (speedAttr != null && !speedAttr.m_22109_(UNCHARGED_SPEED_DEBUFF)) {
            speedAttr.m_22118_(UNCHARGED_SPEED_DEBUFF);
        }
        if (attackAttr != null && !attackAttr.m_22109_(UNCHARGED_ATTACK_DEBUFF)) {
            attackAttr.m_22118_(UNCHARGED_ATTACK_DEBUFF);
        }
    }

    /**
     * Helper function to conditionally clear the Uncharged Debuffs.
     */
    private void clearUnchargedDebuffs(@Nullable AttributeInstance speedAttr, @Nullable AttributeInstance attackAttr) {
        // Presence is checked before removal, so calling this with no debuffs present does
        // nothing.
        if (speedAttr != null && speedAttr.m_22109_(UNCHARGED_SPEED_DEBUFF)) {
            speedAttr.m_22130_(UNCHARGED_SPEED_DEBUFF);
        }
        if (attackAttr != null && attackAttr.m_22109_(UNCHARGED_ATTACK_DEBUFF)) {
            attackAttr.m_22130_(UNCHARGED_ATTACK_DEBUFF);
        }
    }

    /**
     * Helper function to strip all suit-related movement/attack buffs.
     */
    private void stripSuitAttributes(@Nullable AttributeInstance speedAttr, @Nullable AttributeInstance attackSpeedAttr) {
        // The speed modifiers of both tiers are removed whatever this item's tier is, so a
        // leftover from a swapped-out suit is cleared too.
        removeSpeedModifiers(speedAttr);

        if (attackSpeedAttr != null && attackSpeedAttr.m_22109_(MK2_ATTACK_SPEED_MODIFIER)) {
            attackSpeedAttr.m_22130_(MK2_ATTACK_SPEED_MODIFIER);
        }
    }

    private void removeSpeedModifiers(AttributeInstance speedAttr) {
        if (speedAttr != null) {
            if (speedAttr.m_22109_(MK1_SPEED_MODIFIER)) {
                speedAttr.m_22130_(MK1_SPEED_MODIFIER);
            }
            if (speedAttr.m_22109_(MK2_SPEED_MODIFIER)) {
                speedAttr.m_22130_(MK2_SPEED_MODIFIER);
            }
        }
    }

    /**
     * Checks if the player is wearing a full set of Mk1 Power Armor.
     * Static so it can be called from any class.
     */
    public static boolean hasFullMk1Set(Player player) {
        // Indices 3 to 0 are read as helmet, chestplate, leggings and boots. Each must be
        // non-empty and exactly the registered Mk1 item, so one Mk2 piece fails the check.
        ItemStack helmet = player.m_150109_().m_36052_(3);
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        ItemStack leggings = player.m_150109_().m_36052_(1);
        ItemStack boots = player.m_150109_().m_36052_(0);
        return !helmet.m_41619_() && helmet.m_41720_() == ModItems.POWER_ARMOR_HELMET.get() &&
                !chestplate.m_41619_() && chestplate.m_41720_() == ModItems.POWER_ARMOR_CHESTPLATE.get() &&
                !leggings.m_41619_() && leggings.m_41720_() == ModItems.POWER_ARMOR_LEGGINGS.get() &&
                !boots.m_41619_() && boots.m_41720_() == ModItems.POWER_ARMOR_BOOTS.get();
    }

    /**
     * Checks if the player is wearing a full set of Mk2 Power Armor.
     * Static so it can be called from any class.
     */
    public static boolean hasFullMk2Set(Player player) {
        // Same layout as hasFullMk1Set but against the Mk2 items; a mixed set passes neither.
        ItemStack helmet = player.m_150109_().m_36052_(3);
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        ItemStack leggings = player.m_150109_().m_36052_(1);
        ItemStack boots = player.m_150109_().m_36052_(0);
        return !helmet.m_41619_() && helmet.m_41720_() == ModItems.POWER_ARMOR_HELMET_MK2.get() &&
                !chestplate.m_41619_() && chestplate.m_41720_() == ModItems.POWER_ARMOR_CHESTPLATE_MK2.get() &&
                !leggings.m_41619_() && leggings.m_41720_() == ModItems.POWER_ARMOR_LEGGINGS_MK2.get() &&
                !boots.m_41619_() && boots.m_41720_() == ModItems.POWER_ARMOR_BOOTS_MK2.get();
    }

    private boolean hasAnyPowerArmorPiece(Player player) {
        // Scans the inventory list f_35975_ and returns on the first PowerArmorItem of either
        // tier; an empty list gives false.
        for (ItemStack armorStack : player.m_150109_().f_35975_) {
            if (!armorStack.m_41619_() && armorStack.m_41720_() instanceof PowerArmorItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the player is wearing a FULL set of Power Armor (Mk1 or Mk2) with a charged chestplate.
     * Static so it can be called from other classes.
     */
    public static boolean isWearingPoweredFullSet(Player player) {
        // The tier is decided by the chestplate's material, then the matching full-set check runs;
        // a chestplate without the capability counts as unpowered.
        ItemStack chest = player.m_150109_().m_36052_(2);
        if (!chest.m_41619_() && chest.m_41720_() instanceof PowerArmorItem chestItem) {
            boolean isMk2 = chestItem.m_40401_() == ModArmorMaterials.POWER_ARMOR_MK2;
            boolean hasSet = isMk2 ? hasFullMk2Set(player) : hasFullMk1Set(player);

            if (hasSet) {
                // getEnergyStored reloads from the "Energy" tag, so callers in other classes see
                // the stack's current tag value.
                return chest.getCapability(ForgeCapabilities.ENERGY).map(energy -> energy.getEnergyStored() > 0).orElse(false);
            }
        }
        return false;
    }

    /**
     * True for every chestplate whatever its charge; the other pieces return false.
     */
    public boolean m_142522_(ItemStack stack) { return this.f_265916_ == ArmorItem.Type.CHESTPLATE; }

    public int m_142158_(ItemStack stack) {
        if (this.f_265916_ != ArmorItem.Type.CHESTPLATE) return 0;
        return stack.getCapability(ForgeCapabilities.ENERGY).map(energy -> {
            // Scales stored energy to 0 to 13: 250000 of 500000 gives round(6.5) = 7, empty gives
            // 0, full gives 13. The maximum is 500000 or 1000000 here, never 0.
            return Math.round(13.0F * energy.getEnergyStored() / energy.getMaxEnergyStored());
        }).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // A constant green, whatever the charge.
        return 0x00FF00;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents,
                              TooltipFlag isAdvanced) {
        // Only chestplates show the energy line, e.g. 1234 of 500000 reads "1.23k / 500.00k FE".
        if (this.f_265916_ == ArmorItem.Type.CHESTPLATE) {
            stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
                String currentFormatted = formatEnergy(energy.getEnergyStored());
                String maxFormatted = formatEnergy(energy.getMaxEnergyStored());
                tooltipComponents.add(Component.m_237113_("§aEnergy: " + currentFormatted + " / " + maxFormatted +
                        " FE"));
            });
        }

        // --- FULL SET BONUSES SECTION ---
        boolean isMk2 = this.m_40401_() == ModArmorMaterials.POWER_ARMOR_MK2;

        // The bonus lines are added for every piece type and both tiers, before the superclass's
        // lines.
        tooltipComponents.add(Component.m_237113_("§6Full Set Bonus:"));

        if (isMk2) {
            tooltipComponents.add(Component.m_237113_("§7§o- +20% Movement Speed"));
            tooltipComponents.add(Component.m_237113_("§7§o- +20% Mining Speed"));
            tooltipComponents.add(Component.m_237113_("§7§o- +10% Attack Speed"));
            tooltipComponents.add(Component.m_237113_("§7§o- Status Effect Immunity"));
            tooltipComponents.add(Component.m_237113_("§7§o- Water Breathing"));
        } else {
            tooltipComponents.add(Component.m_237113_("§7§o- +10% Movement Speed"));
            tooltipComponents.add(Component.m_237113_("§7§o- +10% Mining Speed"));
            tooltipComponents.add(Component.m_237113_("§7§o- Status Effect Immunity"));
            tooltipComponents.add(Component.m_237113_("§7§o- Water Breathing"));
        }
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Non-chestplates keep the default provider, so only chestplates expose
        // ForgeCapabilities.ENERGY.
        if (this.f_265916_ != ArmorItem.Type.CHESTPLATE) return super.initCapabilities(stack, nbt);

        // Any material other than POWER_ARMOR_MK2 gets the Mk1 capacity.
        final int maxEnergy = this.m_40401_() == ModArmorMaterials.POWER_ARMOR_MK2 ? MK2_CHESTPLATE_MAX_ENERGY : MK1_CHESTPLATE_MAX_ENERGY;

        return new ICapabilityProvider() {
            // Transfers are capped at 10000 per call in each direction. The stack tag is the
            // source of truth: every read first reloads the energy field from it.
            private final EnergyStorage energyStorage = new EnergyStorage(maxEnergy, 10000, 10000) {
                private int syncAndGetEnergy() {
                    // A missing tag or key counts as 0, so a fresh chestplate starts empty.
                    if(stack.m_41782_() && stack.m_41783_().m_128441_("Energy")) {
                        this.energy = stack.m_41783_().m_128451_("Energy");
                    } else {
                        this.energy = 0;
                    }
                    return this.energy;
                }

                @Override public int receiveEnergy(int maxReceive, boolean simulate) {
                    syncAndGetEnergy();
                    int energyReceived = super.receiveEnergy(maxReceive, simulate);
                    // Only non-simulated transfers that moved energy write the updated field back
                    // under "Energy".
                    if (energyReceived > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", this.energy);
                    }
                    return energyReceived;
                }

                @Override public int extractEnergy(int maxExtract, boolean simulate) {
                    syncAndGetEnergy();
                    int energyExtracted = super.extractEnergy(maxExtract, simulate);
                    // Mirrors receiveEnergy: extracting 7 from 10 stores 3 under "Energy".
                    if (energyExtracted > 0 && !simulate) {
                        stack.m_41784_().m_128405_("Energy", this.energy);
                    }
                    return energyExtracted;
                }

                @Override public int getEnergyStored() {
                    return syncAndGetEnergy();
                }
            };

            // Each query wraps this provider's single storage in a new LazyOptional; side is
            // ignored, and any other capability gets an empty optional.
            public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
                if (cap == ForgeCapabilities.ENERGY) return LazyOptional.of(() -> energyStorage).cast();
                return LazyOptional.empty();
            }
        };
    }
}
