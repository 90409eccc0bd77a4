// Stands in for Minecraft's BlockHitResult so the mod runs here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final BlockPos blockPos;
    private final Direction direction;

    /**
     * Takes no hit location or inside flag, unlike Minecraft's BlockHitResult.
     */
    public BlockHitResult(Direction direction, BlockPos blockPos) {
        this.direction = direction;
        this.blockPos = blockPos;
    }

    public BlockPos m_82425_() { return blockPos; }
}
