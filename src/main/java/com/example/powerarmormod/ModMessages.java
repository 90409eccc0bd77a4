/*
 * Sets up one Forge SimpleChannel, registers the three packet types on it and offers helpers to
 * send to the server or to one player. register has to run before either send helper, since both
 * use the channel it stores.
 */
package com.example.powerarmormod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        SimpleChannel channel = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("powerarmormod", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        INSTANCE = channel;
        // Ids run 0, 1, 2 in call order, so both sides must register in the same order. New
        // packets go at the end to keep existing ids.
        int id = 0;
        channel.registerMessage(id++, CraftItemPacket.class, CraftItemPacket::toBytes, CraftItemPacket::new, CraftItemPacket::handle);
        channel.registerMessage(id++, SelectRecipePacket.class, SelectRecipePacket::toBytes, SelectRecipePacket::new, SelectRecipePacket::handle);
        channel.registerMessage(id++, SyncInventoryPacket.class, SyncInventoryPacket::toBytes, SyncInventoryPacket::new, SyncInventoryPacket::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // Sends to the given player only.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
