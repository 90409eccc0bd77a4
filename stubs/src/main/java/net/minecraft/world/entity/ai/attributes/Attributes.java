// Stands in for Minecraft's Attributes so the mod runs here.
package net.minecraft.world.entity.ai.attributes;

/**
 * Movement speed defaults to 0.1 here; Minecraft's default is 0.7.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0);
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.1);
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 2.0);
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0);
}
