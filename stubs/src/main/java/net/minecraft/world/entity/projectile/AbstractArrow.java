// Stands in for Minecraft's AbstractArrow so the mod runs here: each tick it flies on by its motion and
// hits the first block or living entity in its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Unlike Minecraft, flight has no drag, hits come from points sampled each quarter block instead
 * of box traces, the crit flag adds no damage, an entity hit discards the arrow even when the
 * damage is refused, and a grounded arrow never despawns or gets picked up.
 */
public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean critArrow;
    protected boolean f_36703_;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    public void m_36762_(boolean crit) { this.critArrow = crit; }
    public boolean m_36792_() { return critArrow; }
    public void m_36781_(double damage) { this.baseDamage = damage; }
    public double m_36789_() { return baseDamage; }

    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        if (f_36703_) return;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        for (double step = 0; step < length; step += 0.25) {
            double f = Math.min(step + 0.25, length) / length;
            double x = m_20185_() + dx * f, y = m_20186_() + dy * f, z = m_20189_() + dz * f;
            for (Entity entity : m_9236_().getEntities()) {
                if (entity instanceof LivingEntity && entity != m_19749_() && Math.abs(entity.m_20185_() - x) < 0.5
                        && y >= entity.m_20186_() && y <= entity.m_20186_() + entity.m_6095_().m_20679_() && Math.abs(entity.m_20189_() - z) < 0.5) {
                    m_6034_(x, y, z);
                    m_5790_(new EntityHitResult(entity));
                    return;
                }
            }
            BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
            if (!m_9236_().m_8055_(pos).m_60795_()) {
                m_6034_(x, y, z);
                m_8060_(new BlockHitResult(Direction.UP, pos));
                return;
            }
        }
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        dy -= 0.05;
    }

    protected void m_8060_(BlockHitResult hit) {
        f_36703_ = true;
        m_20334_(0, 0, 0);
    }

    protected void m_5790_(EntityHitResult hit) {
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz);
        hit.m_82443_().m_6469_(new DamageSource(m_19749_() == null ? this : m_19749_()), (float) Math.ceil(speed * baseDamage));
        m_146870_();
    }
}
