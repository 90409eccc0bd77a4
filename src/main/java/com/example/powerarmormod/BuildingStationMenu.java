/*
 * Server-side menu for a building station with no item slots: it holds a fixed list of craftable
 * outputs, a selected recipe index and a scroll position. tryCraft uses the selected index to
 * fetch requirements from BuildingStationScreen.getRequirementsFor. It checks every requirement
 * before removing anything, hands over the output, then pushes an inventory sync. The scroll state
 * is clamped so the five-row view never runs past the list.
 */
package com.example.powerarmormod;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class BuildingStationMenu extends AbstractContainerMenu {

    /**
     * A recipe's index is its position here, and getRequirementsFor receives the same index, so
     * both orderings must stay aligned.
     */
    public final List<ItemStack> craftableItems = List.of(
            new ItemStack(ModItems.POWER_ARMOR_HELMET.get()),
            new ItemStack(ModItems.POWER_ARMOR_CHESTPLATE.get()),
            new ItemStack(ModItems.POWER_ARMOR_LEGGINGS.get()),
            new ItemStack(ModItems.POWER_ARMOR_BOOTS.get()),
            new ItemStack(ModItems.POWER_ARMOR_HELMET_MK2.get()),
            new ItemStack(ModItems.POWER_ARMOR_CHESTPLATE_MK2.get()),
            new ItemStack(ModItems.POWER_ARMOR_LEGGINGS_MK2.get()),
            new ItemStack(ModItems.POWER_ARMOR_BOOTS_MK2.get()),
            new ItemStack(ModItems.MECHANICAL_BOW.get()),
            new ItemStack(ModItems.SIEGE_MECHANICAL_BOW.get()),
            new ItemStack(ModItems.POWER_CAPACITOR.get()),
            new ItemStack(ModItems.POWER_CAPACITOR_MK2.get()),
            new ItemStack(ModItems.POWER_CAPACITOR_MK3.get()),
            new ItemStack(ModItems.VOID_CAPACITOR.get()),
            new ItemStack(ModItems.ENERGY_CONDENSER.get())
    );

    private int scrollIndex = 0;
    private static final int VISIBLE_ROWS = 5;
    /**
     * -1 means nothing is selected, and tryCraft then returns without effect.
     */
    private int selectedIndex = -1; // currently selected recipe index

    /**
     * The buffer is not read, so both constructors build the same menu.
     */
    public BuildingStationMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv);
    }

    public BuildingStationMenu(int id, Inventory inv) {
        super(ModMenuTypes.BUILDING_STATION_MENU.get(), id);
        // Do not add any slots for material items.
    }

    /**
     * No range check is done here; tryCraft rechecks the range itself.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects a recipe index if it is within range. */
    public void onRecipeSelected(int index, ServerPlayer serverPlayer) {
        // An out-of-range index leaves the previous selection in place.
        if (index >= 0 && index < craftableItems.size()) {
            this.selectedIndex = index;
        }
    }

    /** Crafts the selected recipe if the player has the required materials. */
    public void tryCraft(ServerPlayer serverPlayer) {
        if (selectedIndex < 0 || selectedIndex >= craftableItems.size()) return;
        var requirements = BuildingStationScreen.getRequirementsFor(selectedIndex);
        var inv = serverPlayer.m_150109_();
        // Every requirement is checked before any removal, so a failed check never consumes part
        // of the materials.
        if (!hasEnoughItems(inv, requirements)) {
            return;
        }
        // consume
        for (var req : requirements) {
            removeItemsFromInventory(inv, req);
        }
        // give output
        ItemStack out = craftableItems.get(selectedIndex).m_41777_();
        // If m_36054_ returns false, the same stack is passed to m_36176_ instead.
        if (!serverPlayer.m_150109_().m_36054_(out)) {
            serverPlayer.m_36176_(out, false);
        }
        // notify client to resync inventory
        inv.m_6596_();
        serverPlayer.f_36096_.m_38946_();
        // send an explicit sync packet
        ModMessages.sendToPlayer(new SyncInventoryPacket(serverPlayer), serverPlayer);
    }

    private boolean hasEnoughItems(Inventory inv, List<ItemStack> required) {
        for (ItemStack req : required) {
            // Each requirement is checked against the whole inventory on its own. Two requirement
            // entries that match the same stack both count that stack.
            int countNeeded = req.m_41613_();
            int countFound = 0;
            for (int i = 0; i < inv.m_6643_(); i++) {
                ItemStack stack = inv.m_8020_(i);
                if (ItemStack.m_150942_(stack, req)) {
                    countFound += stack.m_41613_();
                }
            }
            if (countFound < countNeeded) {
                return false;
            }
        }
        return true;
    }

    private void removeItemsFromInventory(Inventory inv, ItemStack required) {
        int toRemove = required.m_41613_();
        // Matching slots are drained in slot order until the amount is met. For example, 5 needed
        // from slots holding 3 and 4 takes 3 from the first slot and 2 from the second.
        for (int i = 0; i < inv.m_6643_() && toRemove > 0; i++) {
            ItemStack stack = inv.m_8020_(i);
            if (ItemStack.m_150942_(stack, required)) {
                int removeCount = Math.min(toRemove, stack.m_41613_());
                stack.m_41774_(removeCount);
                toRemove -= removeCount;
            }
        }
    }

    public void mouseScrolled(double delta) {
        // With 15 items and 5 visible rows, scrollIndex stays within 0 to 10. A positive delta
        // moves toward 0.
        int maxScroll = Math.max(0, craftableItems.size() - VISIBLE_ROWS);
        if (delta > 0) scrollIndex = Math.max(0, scrollIndex - 1);
        else if (delta < 0) scrollIndex = Math.min(maxScroll, scrollIndex + 1);
    }

    public int getScrollIndex() {
        return scrollIndex;
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // The menu stays valid for any player, with no distance or block check.
        return true;
    }

    @Override
    @NotNull
    public ItemStack m_7648_(@NotNull Player player, int pIndex) {
        // With no container slots, shift-clicks just do nothing.
        return ItemStack.f_41583_;
    }
}
