/*
 * A block that owns a ChargingStationBlockEntity and opens that entity's menu when used. The block
 * creates its entity through m_142194_. On use, the server looks up the entity at the clicked
 * position and passes it to NetworkHooks.openScreen as the menu provider. It also writes the
 * position as extra data, which ChargingStationMenu's buffer constructor reads back on the client.
 */
package com.example.powerarmormod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class ChargingStationBlock extends Block implements EntityBlock {
    public ChargingStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed charging station gets its own entity, and so its own one-item inventory.
        return new ChargingStationBlockEntity(pos, state);
    }

    /** The position goes with the menu so the client's menu finds the same block entity. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // If the position holds no ChargingStationBlockEntity, nothing opens, but the same result
        // is still returned.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof ChargingStationBlockEntity station) {
            NetworkHooks.openScreen(serverPlayer, station, pos);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
