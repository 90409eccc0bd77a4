// Stands in for Minecraft's ServerPlayerGameMode so the mod runs here: breaking a block with the held item.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * No break event, game-mode check or drops, unlike Minecraft.
     */
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        player.m_21205_().m_41686_(level, state, pos, player);
        return level.m_7471_(pos, false);
    }
}
