/*
 * Tests the mechanical and siege bows against a fresh world. Each test puts a charged bow in slot
 * 0 with hold, draws it for a number of level ticks with draw or shoot, then checks the arrows in
 * the level, the bow's stored energy, played sounds, stats, explosions and the "pull"/"pulling"
 * properties. The energy values used give 50,000 FE per mechanical shot and 250,000 FE per siege
 * shot: 49,999 and 249,999 fire nothing, and the exact amounts drain the bow to 0.
 */
package com.example.powerarmormod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import org.junit.jupiter.api.Test;

class BowTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own world and
     * player.
     */
    ServerPlayer p = Main.newWorld();
    Level level = p.m_9236_();
    Item mech = ModItems.MECHANICAL_BOW.get(), siege = ModItems.SIEGE_MECHANICAL_BOW.get();

    /**
     * Gives null for a stack without the energy capability; here it is only called on bow stacks.
     */
    static IEnergyStorage fe(ItemStack s) { return s.getCapability(ForgeCapabilities.ENERGY).orElse(null); }

    /**
     * Charges the stack before placing it in slot 0 and returns that same stack, so a test can
     * read its energy after the shot.
     */
    ItemStack hold(Item bow, int energy) {
        ItemStack s = new ItemStack(bow);
        fe(s).receiveEnergy(energy, false);
        p.m_150109_().f_35974_.set(0, s);
        return s;
    }

    /**
     * Starts using the main-hand item, then advances the level once per tick; the tick count is
     * the draw time.
     */
    void draw(int ticks) {
        p.m_21205_().m_41682_(level, p, InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks; i++) level.m_8793_(() -> true);
    }

    /**
     * Draws for the given ticks and then calls m_21253_, after which the tests look for a fired
     * arrow.
     */
    void shoot(int ticks) { draw(ticks); p.m_21253_(); }

    /**
     * Collects every AbstractArrow in the level in the order getEntities returns them; arrows from
     * earlier shots in the same test stay in the list.
     */
    List<AbstractArrow> arrows() {
        List<AbstractArrow> l = new ArrayList<>();
        level.getEntities().forEach(e -> { if (e instanceof AbstractArrow a) l.add(a); });
        return l;
    }

    /**
     * Reads a property registered under the "minecraft" namespace for the given bow, at stack s
     * with this level and player.
     */
    float prop(Item bow, String key, ItemStack s) {
        return ItemProperties.m_117829_(bow, new ResourceLocation("minecraft", key)).m_142187_(s, level, p, 0);
    }

    @Test
    void mechanicalBowShootsLightArrowForEnergy() {
        // 50,000 FE is exactly one mechanical shot. The ammo stack starts at a count of 1 and the
        // test expects it to still be 1 afterwards.
        ItemStack s = hold(mech, 50_000), ammo = new ItemStack(Items.f_42412_);
        p.m_150109_().f_35974_.set(1, ammo);
        draw(20);
        assertSame(s, p.m_21211_());
        p.m_21253_();
        assertTrue(((LightArrowEntity) arrows().get(0)).m_36792_());
        assertEquals(0, fe(s).getEnergyStored());
        assertEquals(1, ammo.m_41613_());
        assertSame(SoundEvents.f_11687_, level.playedSounds.get(0).sound());
        // The stat for the mechanical bow counts exactly one shot.
        assertEquals(1, p.m_8951_().m_13015_(Stats.f_12982_.m_12902_(mech)));
    }

    @Test
    void siegeBowShootsArrowThatExplodesWhereItHits() {
        ItemStack s = hold(siege, 250_000);
        shoot(20);
        SiegeArrowEntity a = (SiegeArrowEntity) arrows().get(0);
        assertEquals(5.0, a.m_36789_());
        assertTrue(a.getPersistentData().m_128471_("SiegeExplosive"));
        assertEquals(0, fe(s).getEnergyStored());
        // A block is placed at (0, 1, 4) for the arrow to hit. After three ticks the arrow is
        // removed and the first explosion lies within 0.25 of z = 4.
        level.m_46597_(new BlockPos(0, 1, 4), Blocks.f_50069_.m_49966_());
        for (int i = 0; i < 3; i++) level.m_8793_(() -> true);
        assertTrue(a.m_213877_());
        assertEquals(4, level.explosions.get(0).z(), 0.25);
    }

    @Test
    void siegeArrowAlsoExplodesOnTheMobItHits() {
        // The zombie stands at (0, 0, 4). The siege arrow must be removed and the zombie left
        // below 20 health, with the explosion near z = 4 (within 0.5).
        Zombie z = EntityType.f_20501_.m_20615_(level);
        z.m_6034_(0, 0, 4);
        level.m_7967_(z);
        hold(siege, 250_000);
        shoot(20);
        AbstractArrow a = arrows().get(0);
        for (int i = 0; i < 3; i++) level.m_8793_(() -> true);
        assertTrue(a.m_213877_() && z.m_21223_() < 20);
        assertEquals(4, level.explosions.get(0).z(), 0.5);
    }

    @Test
    void pullAndPullingFollowTheDraw() {
        // Both bows give the same values: after 10 draw ticks "pull" reads 0.5 and "pulling" reads
        // 1, and after m_21253_ both read 0.
        for (Item bow : new Item[] { mech, siege }) {
            ItemStack s = hold(bow, 250_000);
            draw(10);
            assertEquals(0.5F, prop(bow, "pull", s));
            assertEquals(1F, prop(bow, "pulling", s));
            p.m_21253_();
            assertEquals(0F, prop(bow, "pull", s) + prop(bow, "pulling", s));
        }
    }

    @Test
    void tooltipsAndBarsShowEnergy() {
        for (Item bow : new Item[] { mech, siege }) {
            ItemStack s = hold(bow, 250_000);
            List<Component> tip = new ArrayList<>();
            bow.m_7373_(s, level, tip, TooltipFlag.f_256752_);
            // 250,000 of a 2,000,000 FE capacity is shown as "250.00k / 2.00M FE".
            assertTrue(tip.get(0).getString().endsWith("Energy: 250.00k / 2.00M FE"));
            assertEquals(2, bow.m_142158_(s));
        }
    }

    @Test
    void shortDrawFiresNothingAndPartDrawIsNotCritical() {
        // n tracks how many arrows the level holds. arrows() scans the whole level, so the second
        // bow's new arrow sits at index n after the first bow's arrow.
        int n = 0;
        for (Item bow : new Item[] { mech, siege }) {
            ItemStack s = hold(bow, 250_000);
            // A 2-tick draw fires nothing and spends nothing. A fresh 3-tick draw then fires an
            // arrow that is not critical and spends some energy.
            shoot(2);
            assertEquals(n, arrows().size());
            assertEquals(250_000, fe(s).getEnergyStored());
            shoot(3);
            assertFalse(arrows().get(n++).m_36792_());
            assertTrue(fe(s).getEnergyStored() < 250_000);
        }
    }

    @Test
    void creativeFiresWithoutEnergyAndTakesNone() {
        // Sets f_35937_ on the player; every later bow and energy combination must fire.
        p.m_150110_().f_35937_ = true;
        int n = 0;
        for (Item bow : new Item[] { mech, siege }) {
            for (int energy : new int[] { 0, 250_000 }) {
                ItemStack s = hold(bow, energy);
                shoot(20);
                // One new arrow per shot, and the starting energy (0 or 250,000) must be left
                // untouched.
                assertEquals(++n, arrows().size());
                assertEquals(energy, fe(s).getEnergyStored());
            }
        }
    }

    @Test
    void energyJustBelowAShotFiresNothingAndTakesNothing() {
        // Each bow holds one FE less than its shot cost. The test expects no arrows, no sound and
        // both charges left unchanged.
        ItemStack m = hold(mech, 49_999);
        shoot(20);
        ItemStack s = hold(siege, 249_999);
        shoot(20);
        assertEquals(List.of(), arrows());
        assertEquals(List.of(), level.playedSounds);
        assertEquals(49_999, fe(m).getEnergyStored());
        assertEquals(249_999, fe(s).getEnergyStored());
    }
}
