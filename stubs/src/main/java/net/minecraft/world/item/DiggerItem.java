// Stands in for Minecraft's DiggerItem so the mod runs here: its tier's speed on blocks of its tag.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    protected final float f_40980_;
    private final float attackDamageBaseline;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.f_40980_ = tier.m_6624_();
        this.attackDamageBaseline = attackDamage + tier.m_6631_();
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? f_40980_ : 1.0F; }

    /**
     * Wears nothing, unlike Minecraft, which damages the tool by one for a block of nonzero
     * hardness.
     */
    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { return true; }

    public float m_41008_() { return attackDamageBaseline; }
}
