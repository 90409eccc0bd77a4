// Stands in for Minecraft's LocalPlayer so the mod runs here: the client's own player, with its own inventory.
package net.minecraft.client.player;

import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(Level level) {
        super(level);
    }
}
