/*
 * Tests the charging station block entity in a fresh world. Energy offered through the station's
 * energy capability, from any side, goes into the item in its slot 0, and none is accepted when
 * that slot is empty or holds an item without energy. Other tests check the menu moving items in
 * and out, the screen showing the item's charge, and the item and its charge lasting through a
 * save and a load.
 */
package com.example.powerarmormod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import org.junit.jupiter.api.Test;

class ChargingStationTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    ServerPlayer player;
    Level level;

    /**
     * A new world on every call, with the station placed at POS; the block entity found there is
     * returned.
     */
    ChargingStationBlockEntity place() throws Exception {
        player = Main.newWorld();
        level = player.m_9236_();
        level.m_46597_(POS, ModBlocks.CHARGING_STATION.get().m_49966_());
        return (ChargingStationBlockEntity) level.m_7702_(POS);
    }

    /**
     * Gives null for a stack without the energy capability.
     */
    static IEnergyStorage energy(ItemStack s) {
        return s.getCapability(ForgeCapabilities.ENERGY).orElse(null);
    }

    @Test
    void chargesItemPutInThroughTheMenuAndShowsCharge() throws Exception {
        ChargingStationBlockEntity station = place();
        ItemStack sword = new ItemStack(ModItems.ENERGY_SWORD.get());
        player.m_150109_().f_35974_.set(0, sword);
        level.m_8055_(POS).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, POS));
        ChargingStationMenu menu = (ChargingStationMenu) player.f_36096_;
        // The menu has 37 slots. Menu slot 28 holds player inventory slot 0, as the next move
        // shows.
        assertEquals(37, menu.f_38839_.size());
        ChargingStationScreen screen = (ChargingStationScreen) Minecraft.m_91087_().f_91080_;

        // Moves the sword from player slot 0 into the station's slot 0.
        menu.m_7648_(player, 28);
        assertTrue(player.m_150109_().f_35974_.get(0).m_41619_());
        assertSame(ModItems.ENERGY_SWORD.get(), station.getInventory().m_8020_(0).m_41720_());
        for (Direction side : Direction.values()) {
            // Each side accepts exactly 100,000 FE even though Integer.MAX_VALUE is offered. Six
            // sides therefore store 600,000 in the sword.
            assertEquals(100_000, station.getCapability(ForgeCapabilities.ENERGY, side).orElse(null).receiveEnergy(Integer.MAX_VALUE, false));
        }
        assertEquals(600_000, energy(station.getInventory().m_8020_(0)).getEnergyStored());

        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        assertTrue(g.strings().contains("600.00k / 1.00M FE"), g.strings().toString());
        // At 600,000 of 1,000,000 FE, a fill 36 pixels wide must be drawn.
        assertTrue(g.drawn.stream().anyMatch(d -> d.kind().equals("fill") && d.x2() - d.x() == 36));

        // Moving menu slot 0 empties the station and puts the sword in player slot 8 with its
        // charge kept.
        menu.m_7648_(player, 0);
        assertTrue(station.getInventory().m_8020_(0).m_41619_());
        assertEquals(600_000, energy(player.m_150109_().f_35974_.get(8)).getEnergyStored());
    }

    @Test
    void noItemOrItemWithoutEnergyTakesNothing() throws Exception {
        ChargingStationBlockEntity station = place();
        IEnergyStorage cap = station.getCapability(ForgeCapabilities.ENERGY, Direction.UP).orElse(null);
        assertEquals(0, cap.receiveEnergy(1000, false));
        assertFalse(cap.canReceive());
        level.m_8055_(POS).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, POS));
        GuiGraphics g = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(g, 0, 0, 0);
        assertTrue(g.strings().stream().noneMatch(t -> t.endsWith("FE")), g.strings().toString());
        assertTrue(g.drawn.stream().noneMatch(d -> d.kind().equals("fill") && d.y() == 52 + 56));

        // A stack of five gears has no energy, so it also refuses energy and keeps its count.
        station.getInventory().m_6836_(0, new ItemStack(ModItems.GEAR.get(), 5));
        assertEquals(0, cap.receiveEnergy(1000, false));
        assertFalse(cap.canReceive());
        assertEquals(5, station.getInventory().m_8020_(0).m_41613_());
    }

    @Test
    void fullItemTakesNothingAndNothingIsExtracted() throws Exception {
        ChargingStationBlockEntity station = place();
        ItemStack sword = new ItemStack(ModItems.ENERGY_SWORD.get());
        sword.m_41784_().m_128405_("Energy", 1_000_000);
        station.getInventory().m_6836_(0, sword);
        IEnergyStorage cap = station.getCapability(ForgeCapabilities.ENERGY, Direction.DOWN).orElse(null);
        assertEquals(0, cap.receiveEnergy(1000, false));
        assertEquals(0, cap.extractEnergy(1000, false));
        assertEquals(1_000_000, energy(sword).getEnergyStored());
    }

    @Test
    void itemIsKeptThroughSaveAndLoad() throws Exception {
        ChargingStationBlockEntity station = place();
        station.getInventory().m_6836_(0, new ItemStack(ModItems.ENERGY_SWORD.get()));
        station.getCapability(ForgeCapabilities.ENERGY, Direction.EAST).orElse(null).receiveEnergy(5000, false);
        ChargingStationBlockEntity loaded = new ChargingStationBlockEntity(POS, level.m_8055_(POS));
        loaded.m_142466_(station.m_187482_());
        ItemStack item = loaded.getInventory().m_8020_(0);
        assertSame(ModItems.ENERGY_SWORD.get(), item.m_41720_());
        assertEquals(5000, energy(item).getEnergyStored());
        assertEquals(5000, loaded.getItemEnergy());

        // Loading the tag of an empty station must clear the slot rather than keep the old item.
        loaded.m_142466_(new ChargingStationBlockEntity(POS, level.m_8055_(POS)).m_187482_());
        assertTrue(loaded.getInventory().m_8020_(0).m_41619_());
    }
}
