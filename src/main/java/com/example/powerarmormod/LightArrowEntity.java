/*
 * An arrow entity registered as LIGHT_ARROW whose pickup stack is empty. Apart from that it flies
 * and hits like its AbstractArrow base.
 */
package com.example.powerarmormod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The mechanical bow's arrow, made of energy: picking it up gives nothing. */
public class LightArrowEntity extends AbstractArrow {
    /**
     * The constructor that ModEntityTypes passes as the type's factory.
     */
    public LightArrowEntity(EntityType<? extends LightArrowEntity> type, Level level) {
        super(type, level);
    }

    public LightArrowEntity(EntityType<? extends LightArrowEntity> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }
}
