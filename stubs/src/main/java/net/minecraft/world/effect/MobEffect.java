// Stands in for Minecraft's MobEffect so the mod runs here.
package net.minecraft.world.effect;

public class MobEffect {
    private final String descriptionId;

    protected MobEffect(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String m_19481_() { return descriptionId; }
}
