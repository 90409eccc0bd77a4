/*
 * Tests the power armor suit in a world from Main.newWorld: helpers fill the four f_35975_ slots
 * with suit pieces charged to a given FE, call tick, and compare two attribute values, formatted
 * as one string, against the expected strings for a powered Mk1 set, a powered Mk2 set, the debuff
 * and no suit. Each test keeps one player and changes slots between ticks, so state carried from
 * one tick to the next is part of what is checked. Other checks cover chestplate energy, dig speed
 * on both buses, effects, the first-person arm and tooltips.
 */
package com.example.powerarmormod;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import org.junit.jupiter.api.Test;

class PowerArmorTest {
    /**
     * Values as tick formats them: NONE is the baseline; MK1 raises the first 10% (0.100 to 0.110)
     * and keeps the second, MK2 raises them 20% and 10% (4.00 to 4.40), and DEBUFF lowers both 30%
     * (0.070, 2.80).
     */
    static final String MK1 = "0.110 4.00", MK2 = "0.120 4.40", DEBUFF = "0.070 2.80", NONE = "0.100 4.00";

    static Item[] set(boolean mk2) {
        return mk2 ? new Item[] { ModItems.POWER_ARMOR_BOOTS_MK2.get(), ModItems.POWER_ARMOR_LEGGINGS_MK2.get(), ModItems.POWER_ARMOR_CHESTPLATE_MK2.get(), ModItems.POWER_ARMOR_HELMET_MK2.get() }
                : new Item[] { ModItems.POWER_ARMOR_BOOTS.get(), ModItems.POWER_ARMOR_LEGGINGS.get(), ModItems.POWER_ARMOR_CHESTPLATE.get(), ModItems.POWER_ARMOR_HELMET.get() };
    }

    static ItemStack charged(Item item, int fe) {
        ItemStack s = new ItemStack(item);
        // Charges in steps of at most 10000 FE: 1000 gives one receiveEnergy call of 1000, 250000
        // gives 25 calls of 10000, and 0 leaves the stack uncharged; a stack without the energy
        // capability stays as it is.
        for (int i = 0; i < fe; i += 10000) {
            int n = Math.min(10000, fe - i);
            s.getCapability(ForgeCapabilities.ENERGY).ifPresent(e -> e.receiveEnergy(n, false));
        }
        return s;
    }

    static Player wear(Player p, int fe, Item... items) {
        // items needs four entries; a null entry empties that slot, and every slot is replaced on
        // each call, so earlier pieces do not linger.
        for (int i = 0; i < 4; i++) p.m_150109_().f_35975_.set(i, items[i] == null ? ItemStack.f_41583_ : charged(items[i], fe));
        return p;
    }

    /**
     * -1 marks a stack with no energy capability, so it is not confused with a charge of 0.
     */
    static int fe(ItemStack s) { return s.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(-1); }
    static int chestFe(Player p) { return fe(p.m_150109_().m_36052_(2)); }

    static String tick(Player p) {
        p.m_9236_().m_8793_(() -> true);
        // Locale.ROOT keeps '.' as the decimal separator whatever the JVM locale, so results match
        // the constants.
        return String.format(Locale.ROOT, "%.3f %.2f", p.m_21133_(Attributes.f_22279_), p.m_21133_(Attributes.f_22283_));
    }

    static float dig(Player p) { return p.getDigSpeed(Blocks.f_50069_.m_49966_(), new BlockPos(0, 0, 0)); }
    static boolean effect(Player p, String id) { return p.m_7292_(new MobEffectInstance(new MobEffect(id) {}, 100)); }

    @Test
    void poweredFullSetPaysEnergyKeepsAirClearsEffectsAndBuffs() {
        Player p = wear(Main.newWorld(), 1000, set(false));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        p.m_20301_(10);
        // One tick of a powered Mk1 set: slot 2 drops from 1000 to 993 FE, a cost of 7, the value
        // set to 10 by m_20301_ reads 300 from m_20146_, and the effect added above is gone.
        assertEquals(MK1, tick(p));
        assertEquals(993, chestFe(p));
        assertEquals(300, p.m_20146_());
        assertTrue(p.m_21220_().isEmpty());
    }

    @Test
    void incompleteOrEmptySetDebuffsOnceAndNoArmorClearsAll() {
        Item[] s = set(false);
        Player p = wear(Main.newWorld(), 1000, s[0], s[1], s[2], null);
        // The first tick's result is ignored; the second must still read DEBUFF, so the reduction
        // must not compound from tick to tick.
        tick(p);
        assertEquals(DEBUFF, tick(p));
        assertEquals(1000, chestFe(p));
        assertEquals(DEBUFF, tick(wear(p, 1000, s[0], s[1], null, s[3])));
        assertEquals(MK1, tick(wear(p, 1000, s)));
        assertEquals(DEBUFF, tick(wear(p, 0, s)));
        // List.set returns the element it replaced, so each worn piece moves to slot i of f_35974_
        // while its f_35975_ slot is emptied; NONE then shows the debuff is removed once nothing
        // is worn.
        for (int i = 0; i < 4; i++) p.m_150109_().f_35974_.set(i, p.m_150109_().f_35975_.set(i, ItemStack.f_41583_));
        assertEquals(NONE, tick(p));
    }

    @Test
    void switchingSetsLeavesOnlyTheWornSetsBuffs() {
        Player p = wear(Main.newWorld(), 1000, set(false));
        tick(p);
        assertEquals(MK2, tick(wear(p, 1000, set(true))));
        assertEquals(MK1, tick(wear(p, 1000, set(false))));
    }

    @Test
    void mixedSetIsNoFullSet() {
        Item[] s = set(false);
        // A Mk2 chestplate among Mk1 pieces: debuff, no energy drawn, dig speed of 1.0 rather than
        // the 0.5 of a drained full set, and the spore_cloud effect accepted.
        Player p = wear(Main.newWorld(), 1000, s[0], s[1], set(true)[2], s[3]);
        assertEquals(DEBUFF, tick(p));
        assertEquals(1000, chestFe(p));
        assertEquals(1.0F, dig(p));
        assertTrue(effect(p, "effect.othermod.spore_cloud"));
        assertEquals(DEBUFF, tick(wear(p, 1000, set(true)[0], s[1], s[2], s[3])));
    }

    @Test
    void carriedChestplateDoesNotDriveTheSuit() {
        Player p = wear(Main.newWorld(), 1000, set(false));
        // A charged Mk2 chestplate goes into f_35976_ slot 0 and an uncharged Mk1 one into
        // f_35974_ slot 5; the result still comes only from the worn set, which pays its 7 FE.
        p.m_150109_().f_35976_.set(0, charged(set(true)[2], 1000));
        p.m_150109_().f_35974_.set(5, charged(set(false)[2], 0));
        assertEquals(MK1, tick(p));
        assertEquals(993, chestFe(p));
        // Moves the worn chestplate into f_35974_ slot 6; the f_35976_ chestplate must then
        // neither complete the set nor be drained.
        p.m_150109_().f_35974_.set(6, p.m_150109_().f_35975_.set(2, ItemStack.f_41583_));
        assertEquals(DEBUFF, tick(p));
        assertEquals(1000, fe(p.m_150109_().f_35976_.get(0)));
        wear(p, 0, null, null, null, null);
        assertEquals(NONE, tick(p));
    }

    @Test
    void energyRunningOutEndsBuffs() {
        Player p = wear(Main.newWorld(), 10, set(true));
        assertEquals(MK2, tick(p));
        // 10 FE pays one 7 FE tick and leaves 3; the next tick cannot pay 7, so the set falls to
        // DEBUFF and the charge reads 0.
        assertEquals(3, chestFe(p));
        assertEquals(DEBUFF, tick(p));
        assertEquals(0, chestFe(p));
        p.m_20301_(10);
        assertTrue(effect(p, "effect.othermod.spore_cloud"));
        assertEquals(DEBUFF, tick(p));
        // Unpowered, the value set by m_20301_ stays at 10 instead of becoming 300, and the one
        // added effect stays active.
        assertEquals(10, p.m_20146_());
        assertEquals(1, p.m_21220_().size());
        assertEquals(0.5F, dig(p));
    }

    @Test
    void poweredFullSetRefusesSporeMadnessMarkerEffects() {
        Player p = wear(Main.newWorld(), 1000, set(true));
        assertFalse(effect(p, "effect.othermod.spore_cloud"));
        assertFalse(effect(p, "effect.othermod.madness"));
        assertFalse(effect(p, "effect.othermod.marker"));
        assertTrue(p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200)));
    }

    @Test
    void digSpeedFollowsSetAndCharge() {
        Player p = Main.newWorld();
        // Dig speed: no suit 1.0, powered Mk1 1.5, powered Mk2 2.0, uncharged Mk2 0.5, and Mk2
        // without boots back to 1.0.
        assertEquals(1.0F, dig(p));
        assertEquals(1.5F, dig(wear(p, 1000, set(false))));
        assertEquals(2.0F, dig(wear(p, 1000, set(true))));
        assertEquals(0.5F, dig(wear(p, 0, set(true))));
        assertEquals(1.0F, dig(wear(p, 1000, null, set(true)[1], set(true)[2], set(true)[3])));
    }

    @Test
    void dedicatedServerAgreesOnDigSpeed() {
        Player p = wear(Main.newWorld(), 1000, set(true));
        EventBus server = new EventBus();
        // Only subscribers declared for DEDICATED_SERVER on the FORGE bus go on this separate bus,
        // so getNewSpeed turning 1.0 into 2.0 shows the dig speed handler is subscribed on that
        // side too.
        Main.subscribers(Dist.DEDICATED_SERVER, Mod.EventBusSubscriber.Bus.FORGE).forEach(server::register);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(p, Blocks.f_50069_.m_49966_(), 1.0F, new BlockPos(0, 0, 0));
        server.post(event);
        assertEquals(2.0F, dig(p));
        assertEquals(2.0F, event.getNewSpeed());
    }

    @Test
    void firstPersonArmUsesArmorTexture() {
        Main.newWorld();
        var p = Minecraft.m_91087_().f_91074_;
        var m = ((PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(p)).m_7200_();
        String[] tex = new String[3];
        for (int i = 0; i < 3; i++) {
            p.m_150109_().f_35975_.set(2, i == 2 ? ItemStack.f_41583_ : new ItemStack(set(i == 1)[2]));
            m.f_102811_.renderedWith.clear();
            m.f_103375_.renderedWith.clear();
            boolean cancelled = ForgeHooksClient.renderSpecificFirstPersonArm(new PoseStack(), new MultiBufferSource.BufferSource(), 15, p, HumanoidArm.RIGHT);
            // The hook is cancelled only while a suit chestplate is worn, and both model parts
            // must record the same texture.
            assertEquals(i < 2, cancelled);
            assertEquals(m.f_102811_.renderedWith, m.f_103375_.renderedWith);
            tex[i] = m.f_102811_.renderedWith.toString();
        }
        assertEquals("[powerarmormod:textures/models/armor/power_armor_layer_1.png]", tex[0]);
        assertEquals("[powerarmormod:textures/models/armor/power_armor_mk2_layer_1.png]", tex[1]);
        assertEquals("[]", tex[2]);
    }

    @Test
    void tooltipsShowEnergyAndSetBonusAndBarShowsCharge() {
        Main.newWorld();
        ItemStack chest = charged(set(false)[2], 250000);
        // The energy line comes first, in thousands to two decimals (250000 FE of 500000); half of
        // a 13-step bar is 6.5, which rounds to the expected width 7.
        assertTrue(tip(chest).startsWith("§aEnergy: 250.00k / 500.00k FE|§6Full Set Bonus:|§7§o- +10% Movement Speed"));
        assertTrue(chest.m_41720_().m_142522_(chest));
        assertEquals(7, chest.m_41720_().m_142158_(chest));
        ItemStack boots = new ItemStack(set(true)[0]);
        // Uncharged, the Mk2 boots' tooltip starts at the set bonus and no bar is shown.
        assertTrue(tip(boots).startsWith("§6Full Set Bonus:|§7§o- +20% Movement Speed"));
        assertTrue(tip(boots).contains("+10% Attack Speed"));
        assertFalse(boots.m_41720_().m_142522_(boots));
    }

    /**
     * Joins the lines with '|' so one startsWith checks several lines in order; the level argument
     * is null.
     */
    static String tip(ItemStack s) {
        List<Component> l = new ArrayList<>();
        s.m_41720_().m_7373_(s, null, l, TooltipFlag.f_256752_);
        return String.join("|", l.stream().map(Component::getString).toList());
    }
}
