/*
 * Sends a player's inventory from server to client: the server-side constructor reads each slot of
 * the player's Inventory into a list, toBytes writes a slot count followed by one stack per slot,
 * and the buffer constructor reads them back in the same order. On the client, handle queues work
 * that writes the stacks into the local player's inventory by index.
 */
package com.example.powerarmormod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: every slot of the player's inventory, set slot by slot on the client's player. */
public class SyncInventoryPacket {
    /**
     * Stacks in slot order, so list index i belongs to inventory slot i; the client relies on this
     * order.
     */
    private final List<ItemStack> items;

    public SyncInventoryPacket(ServerPlayer player) {
        Inventory inventory = player.m_150109_();
        this.items = new ArrayList<>();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            items.add(inventory.m_8020_(i).m_41777_());
        }
    }

    public SyncInventoryPacket(FriendlyByteBuf buf) {
        // The count written first by toBytes decides how many stacks are read; the two must stay
        // in step or the rest of the buffer is misread.
        int size = buf.readInt();
        this.items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(buf.m_130267_());
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(items.size());
        for (ItemStack stack : items) {
            buf.m_130055_(stack);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The inventory write runs in the queued work, not directly in handle; if the client
        // player is null the packet is dropped with no effect.
        context.enqueueWork(() -> {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                Inventory inventory = player.m_150109_();
                // The loop stops at the shorter of the packet list and the client inventory, so a
                // size mismatch never indexes past either one, and any extra slots are left
                // unchanged.
                for (int i = 0; i < items.size() && i < inventory.m_6643_(); i++) {
                    inventory.m_6836_(i, items.get(i));
                }
            }
        });
        // Marked handled straight away, before the queued work has run.
        context.setPacketHandled(true);
        return true;
    }
}
