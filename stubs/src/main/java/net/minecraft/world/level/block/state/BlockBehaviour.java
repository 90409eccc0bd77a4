// Stands in for Minecraft's BlockBehaviour so the mod runs here.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final float f_60599_;

    protected BlockBehaviour(Properties properties) {
        this.f_60599_ = properties.destroyTime;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        float destroyTime;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Explosion resistance is dropped by this stub, while vanilla Properties keeps it as the
         * block's blast resistance.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
    }
}
