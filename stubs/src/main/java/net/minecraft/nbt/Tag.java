// Stands in for Minecraft's Tag so the mod runs here.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
