// Stands in for Forge's NetworkHooks so the mod runs here: the server menu opens for the player, the extra
// data crosses as bytes, and the client's menu and screen are made from them.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, buf -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        // The menu already open is replaced without being closed; Forge closes it first.
        player.f_36096_ = menu;

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer client = minecraft.f_91074_;
        AbstractContainerMenu clientMenu = menu.m_6772_().create(id, client.m_150109_(), extraData);
        client.f_36096_ = clientMenu;
        minecraft.m_91152_(MenuScreens.m_96201_(clientMenu, minecraft, provider.m_5446_()));
    }
}
