// Stands in for Minecraft's MobEffects so the mod runs here: two vanilla effects.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19614_ = new MobEffect("effect.minecraft.poison");
}
