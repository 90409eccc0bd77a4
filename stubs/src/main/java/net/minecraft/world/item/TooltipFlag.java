// Stands in for Minecraft's TooltipFlag so the mod runs here.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;

    boolean m_7050_();
}
