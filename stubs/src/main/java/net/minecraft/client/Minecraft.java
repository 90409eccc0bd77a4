// Stands in for Minecraft's Minecraft (the client) so the mod runs here: its player, level and screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** The GUI here is 480 x 270. */
    public void m_91152_(Screen screen) {
        // The old screen is dropped without the removed() call that Minecraft's setScreen makes on
        // it first.
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 480, 270);
    }

    public void reset(Level level, LocalPlayer player) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.f_91080_ = null;
        this.soundManager = new SoundManager();
    }
}
