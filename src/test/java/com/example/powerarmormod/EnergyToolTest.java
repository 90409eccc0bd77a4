/*
 * Tests the energy tools and sword against a fresh world and player. hold equips an item and
 * charges it; dig, mine and hit then place blocks, read dig speed, break blocks or strike a
 * zombie. Each test checks the energy left and any messages shown. The numbers tested are 5,000 FE
 * per block broken and 10,000 FE per hit, with reduced speed, no damage or "Energy depleted" when
 * the charge falls short.
 */
package com.example.powerarmormod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import org.junit.jupiter.api.Test;

class EnergyToolTest {
    final BlockPos pos = new BlockPos(0, 64, 0);
    final ServerPlayer p = Main.newWorld();

    /**
     * The item is equipped before it is charged, and the returned storage belongs to that equipped
     * stack.
     */
    IEnergyStorage hold(Item item, int fe) {
        ItemStack s = new ItemStack(item);
        p.m_8061_(EquipmentSlot.MAINHAND, s);
        IEnergyStorage e = s.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        e.receiveEnergy(fe, false);
        return e;
    }

    /**
     * Puts block b at pos and returns the player's dig speed against it.
     */
    float dig(Block b) {
        p.m_9236_().m_46597_(pos, b.m_49966_());
        return p.getDigSpeed(p.m_9236_().m_8055_(pos), pos);
    }

    void mine(Block b) {
        p.m_9236_().m_46597_(pos, b.m_49966_());
        // Asserts that the break went through, so every cost check follows a real break.
        assertTrue(p.f_8941_.m_9280_(pos));
    }

    float hit() {
        // The zombie is never added to the level. The result is 20 minus its health after the
        // attack, read as damage from a starting health of 20.
        Zombie z = EntityType.f_20501_.m_20615_(p.m_9236_());
        p.m_5706_(z);
        return 20 - z.m_21223_();
    }

    String shown() { return p.shownMessages.stream().map(Component::getString).toList().toString(); }

    Item pick() { return ModItems.ENERGY_PICKAXE.get(); }
    Item sword() { return ModItems.ENERGY_SWORD.get(); }

    @Test
    void eachToolDigsItsTagAtTierSpeedAndBreakingTakes5000() {
        // Each tool is paired with a block at the same index. With 5,000 FE every pair digs at
        // 8.0, and one break uses all 5,000.
        Item[] tools = { pick(), ModItems.ENERGY_AXE.get(), ModItems.ENERGY_SHOVEL.get(), ModItems.ENERGY_HOE.get() };
        Block[] blocks = { Blocks.f_50069_, Blocks.f_49999_, Blocks.f_50493_, Blocks.f_50335_ };
        for (int i = 0; i < 4; i++) {
            IEnergyStorage e = hold(tools[i], 5000);
            assertEquals(8.0F, dig(blocks[i]));
            mine(blocks[i]);
            assertEquals(0, e.getEnergyStored());
        }
        assertEquals("[]", shown());
    }

    @Test
    void hittingWithToolOrSwordTakes10000() {
        IEnergyStorage e = hold(pick(), 10000);
        // The pickaxe deals 5 and the sword 7, and each hit uses the full 10,000 FE.
        assertEquals(5F, hit());
        assertEquals(0, e.getEnergyStored());
        e = hold(sword(), 10000);
        assertEquals(7F, hit());
        assertEquals(0, e.getEnergyStored());
    }

    @Test
    void swordBreakingTakes5000() {
        // Breaking one block with the sword takes 12,000 down to 7,000.
        IEnergyStorage e = hold(sword(), 12000);
        mine(Blocks.f_50069_);
        assertEquals(7000, e.getEnergyStored());
    }

    @Test
    void tooltipsAndBarsShowEnergyAndCosts() {
        for (var ro : List.of(ModItems.ENERGY_SWORD, ModItems.ENERGY_PICKAXE, ModItems.ENERGY_AXE, ModItems.ENERGY_SHOVEL, ModItems.ENERGY_HOE)) {
            Item item = ro.get();
            hold(item, 100000);
            ItemStack s = p.m_21205_();
            List<Component> t = new ArrayList<>();
            item.m_7373_(s, p.m_9236_(), t, TooltipFlag.f_256752_);
            String text = t.stream().map(Component::getString).toList().toString();
            assertTrue(text.contains("Energy: 100.00k / 1.00M FE"), text);
            assertTrue(text.contains("Cost per Mine: 5,000 FE") && text.contains("Cost per Attack: 10,000 FE"), text);
            // At 100,000 of 1,000,000 FE every item shows its bar with value 1 and colour
            // 0x00FF00.
            assertTrue(item.m_142522_(s));
            assertEquals(1, item.m_142158_(s));
            assertEquals(0x00FF00, item.m_142159_(s));
        }
    }

    @Test
    void below5000ToolDigsAtATwentiethAndKeepsItsChargeWhileSwordTakesTheRest() {
        // At 4,999 FE the pickaxe digs at 0.4, a twentieth of its 8.0, and shows a reduced-speed
        // message. A break costs it nothing, while the sword's break drains its 4,999 to 0.
        IEnergyStorage e = hold(pick(), 4999);
        assertEquals(0.4F, dig(Blocks.f_50069_));
        assertTrue(shown().contains("Mining speed reduced"), shown());
        mine(Blocks.f_50069_);
        assertEquals(4999, e.getEnergyStored());
        e = hold(sword(), 4999);
        mine(Blocks.f_50069_);
        assertEquals(0, e.getEnergyStored());
    }

    @Test
    void below10000HitDealsNothingTakesNothingAndSaysDepleted() {
        // At 9,999 FE neither item deals damage or loses charge, and each hit adds one "Energy
        // depleted" message.
        for (Item item : List.of(pick(), sword())) {
            IEnergyStorage e = hold(item, 9999);
            assertEquals(0F, hit());
            assertEquals(9999, e.getEnergyStored());
        }
        assertEquals(2, p.shownMessages.stream().filter(m -> m.getString().contains("Energy depleted")).count());
    }

    @Test
    void blocksOutsideTheTagDigAtNormalSpeedEitherWayButBreakingStillCosts() {
        // The pickaxe digs this block at 1.0 with either 0 or 5,000 FE, yet breaking it still
        // takes 5,000.
        hold(pick(), 0);
        assertEquals(1F, dig(Blocks.f_50493_));
        IEnergyStorage e = hold(pick(), 5000);
        assertEquals(1F, dig(Blocks.f_50493_));
        mine(Blocks.f_50493_);
        assertEquals(0, e.getEnergyStored());
    }

    @Test
    void hardnessZeroBlocksCostNothing() {
        // Breaking this block leaves both items at 5,000 FE.
        for (Item item : List.of(pick(), sword())) {
            IEnergyStorage e = hold(item, 5000);
            mine(Blocks.f_50034_);
            assertEquals(5000, e.getEnergyStored());
        }
    }
}
