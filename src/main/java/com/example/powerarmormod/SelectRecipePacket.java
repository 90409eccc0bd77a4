/*
 * A packet carrying one int from client to server. The buffer constructor reads exactly what
 * toBytes writes. The handler runs on the server's main thread and passes the index to the
 * sender's open menu.
 */
package com.example.powerarmormod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server: the recipe row chosen on the building station screen. */
public class SelectRecipePacket {
    private final int index;

    public SelectRecipePacket(int index) {
        this.index = index;
    }

    public SelectRecipePacket(FriendlyByteBuf buf) {
        this.index = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(index);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork moves the menu call onto the main thread; the network thread only marks the
        // packet handled.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sender, or with any other menu open, the index is dropped.
            if (player != null && player.f_36096_ instanceof BuildingStationMenu menu) {
                menu.onRecipeSelected(index, player);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
