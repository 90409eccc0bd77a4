/*
 * A container menu that links a charging station's slot with the player's inventory. Both
 * constructors end in the same slot layout, so slot indices agree on client and server.
 * Shift-clicks move stacks between the station's slot and the 36 player slots. The menu stays
 * valid only while the same entity still stands at its position.
 */
package com.example.powerarmormod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/** Slot 0 is the station's; slots 1 to 27 the player's main inventory and 28 to 36 the hotbar. */
public class ChargingStationMenu extends AbstractContainerMenu {
    private final ChargingStationBlockEntity station;

    /** Client side: the extra data is the station's position. */
    public ChargingStationMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // Reads the position written by ChargingStationBlock and looks up the entity in the
        // client's own level. This read must match what the server wrote.
        this(containerId, playerInventory, (ChargingStationBlockEntity) playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
    }

    public ChargingStationMenu(int containerId, Inventory playerInventory, ChargingStationBlockEntity station) {
        super(ModMenuTypes.CHARGING_STATION_MENU.get(), containerId);
        this.station = station;
        m_38897_(new Slot(station.getInventory(), 0, 80, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 fill three rows of nine, 18 pixels apart. For
                // example, row 2, col 8 is index 9 + 18 + 8 = 35, drawn at x 152, y 120.
                m_38897_(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0 to 8 sit in one row at y 142, below the main inventory.
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public ChargingStationBlockEntity getStation() {
        return station;
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // Compares by identity, so breaking or replacing the block makes this false.
        return player.m_9236_().m_7702_(station.m_58899_()) == station;
    }

    /** Shift-click: the station's item goes to the player's slots, a player's item into the station. */
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        // Copied before the move, since the move shrinks stack in place; the copy is what gets
        // returned.
        ItemStack original = stack.m_41777_();
        // From slot 0 the target range is 1 to 37, the 36 player slots, with true passed. From a
        // player slot it is 0 to 1, the station's slot alone.
        boolean moved = index == 0 ? m_38903_(stack, 1, 37, true) : m_38903_(stack, 0, 1, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        // A stack moved in full leaves the slot empty; a partial move leaves the remainder in the
        // slot.
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        return original;
    }
}
