// Stands in for Minecraft's InventoryMenu so the mod runs here: its broadcastChanges sends the server
// player's inventory to the client player's.
package net.minecraft.world.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Inventory inventory;
    private final Player owner;

    public InventoryMenu(Inventory inventory, Player owner) {
        super(null, 0);
        this.inventory = inventory;
        this.owner = owner;
    }

    @Override public boolean m_6875_(Player player) { return true; }
    /**
     * Shift-clicking moves nothing in this stub, unlike Minecraft, which shifts the stack between
     * slot groups.
     */
    @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

    @Override
    public void m_38946_() {
        Player client = Minecraft.m_91087_().f_91074_;
        if (!(owner instanceof ServerPlayer) || client == null) return;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            client.m_150109_().m_6836_(i, inventory.m_8020_(i).m_41777_());
        }
    }
}
