// Stands in for Minecraft's Projectile so the mod runs here.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity m_19749_() { return owner; }
    public void m_5602_(Entity owner) { this.owner = owner; }

    /**
     * The inaccuracy argument is ignored, so shots get no random spread, unlike Minecraft, which
     * adds noise scaled by it.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        m_20334_(x / length * velocity, y / length * velocity, z / length * velocity);
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double toRad = Math.PI / 180.0;
        double x = -Math.sin(yRot * toRad) * Math.cos(xRot * toRad);
        double y = -Math.sin((xRot + roll) * toRad);
        double z = Math.cos(yRot * toRad) * Math.cos(xRot * toRad);
        m_6686_(x, y, z, velocity, inaccuracy);
    }
}
