// Stands in for Minecraft's BlockState so the mod runs here: a block with its hardness and tags.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * This stub's state holds only its block and no property values, while vanilla blocks have one
 * state per combination of property values.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() { return block; }
    public boolean m_204336_(TagKey<Block> tag) { return block.isIn(tag); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.f_60599_(); }
    public boolean m_60795_() { return block.isAir(); }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }
}
