/*
 * An arrow entity for the siege bow that can explode on impact. Both hit handlers first run the
 * AbstractArrow behaviour and then explodeIfSiege, which acts only when the flag is set in the
 * arrow's persistent data.
 */
package com.example.powerarmormod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * The siege bow's arrow. One whose persistent data has SiegeExplosive explodes where it hits, with power
 * 3, and is removed; picking it up gives nothing.
 */
public class SiegeArrowEntity extends AbstractArrow {
    public SiegeArrowEntity(EntityType<? extends SiegeArrowEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Picks SIEGE_LIGHT_ARROW itself, so callers give only the level and the shooter.
     */
    public SiegeArrowEntity(Level level, LivingEntity shooter) {
        super(ModEntityTypes.SIEGE_LIGHT_ARROW.get(), shooter, level);
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        explodeIfSiege();
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        explodeIfSiege();
    }

    private void explodeIfSiege() {
        // The m_5776_ check limits the blast to one side; an arrow without the flag acts like a
        // plain arrow.
        if (!m_9236_().m_5776_() && getPersistentData().m_128471_("SiegeExplosive")) {
            // Power 3.0F at the arrow's own coordinates, with the TNT interaction setting.
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 3.0F, Level.ExplosionInteraction.TNT);
            // Removal is skipped when m_213877_ already reports true.
            if (!m_213877_()) {
                m_146870_();
            }
        }
    }
}
