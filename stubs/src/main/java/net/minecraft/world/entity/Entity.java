// Stands in for Minecraft's Entity (with Forge's persistent data) so the mod runs here.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

/**
 * Ticking does nothing in this stub, unlike Minecraft, whose entity tick runs the base tick for
 * fire, portals and water.
 */
public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    protected double dx, dy, dz;
    private float yRot, xRot;
    private int airSupply = 300;
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + type.m_20679_() * 0.85; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_20334_(double dx, double dy, double dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }


    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }

    public int m_20146_() { return airSupply; }
    public void m_20301_(int airSupply) { this.airSupply = airSupply; }
    public int m_6062_() { return 300; }

    public CompoundTag getPersistentData() { return persistentData; }

    public boolean m_213877_() { return removed; }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_8119_() {}
}
