/*
 * A block with no block entity whose use opens the building station menu for the player who used
 * it. The server builds each menu from the container id and the player's inventory alone, so an
 * open menu carries no position from this block. The menu title comes from a translation key.
 */
package com.example.powerarmormod;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/** Using the block opens the building station menu on the server, which opens its screen on the client. */
public class BuildingStationBlock extends Block {
    public BuildingStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // The factory builds a new BuildingStationMenu for each opening, from the id and
            // inventory it is handed.
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((id, inventory, p) -> new BuildingStationMenu(id, inventory),
                    Component.m_237115_("container.powerarmormod.building_station")));
        }
        // Reached on both sides, including when the check above opened nothing.
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
