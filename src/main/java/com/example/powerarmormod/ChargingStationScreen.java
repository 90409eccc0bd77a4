/*
 * A client-side screen for ChargingStationMenu that draws a 176 by 166 panel, a charge bar and a
 * centred energy label. Both the bar and the label read the stored and maximum energy from the
 * menu's station each frame. They therefore change as soon as the slot's item or its charge
 * changes on the client.
 */
package com.example.powerarmormod;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

/** The station's slot, the player's inventory, and the charge of the item in the slot. */
public class ChargingStationScreen extends AbstractContainerScreen<ChargingStationMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("powerarmormod", "textures/gui/charging_station_menu.png");

    public ChargingStationScreen(ChargingStationMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Draws the whole 176 by 166 texture at the panel's top-left corner.
        guiGraphics.m_280163_(TEXTURE, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 176, 166);

        int barX = this.f_97735_ + 58;
        int barY = this.f_97736_ + 56;
        int barWidth = 61;
        int barHeight = 7;
        int stored = this.f_97732_.getStation().getItemEnergy();
        int max = this.f_97732_.getStation().getItemMaxEnergy();
        // The fill is a fraction of 61 pixels, truncated: 500,000 of 1,000,000 gives 30.5, drawn
        // as 30. A max of 0, as with an empty slot, skips the division and leaves the bar empty.
        int filledWidth = max > 0 ? (int) (((float) stored / max) * barWidth) : 0;
        if (filledWidth > 0) {
            // Half-transparent red; the top byte, 0x80, is the alpha.
            guiGraphics.m_280509_(barX, barY, barX + filledWidth, barY + barHeight, 0x80FF0000);
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280003_(guiGraphics, mouseX, mouseY);
        int max = this.f_97732_.getStation().getItemMaxEnergy();
        if (max > 0) {
            // Shown only when the item reports a capacity above zero. Both numbers go through
            // EnergyCondenserScreen.formatEnergy.
            String energyText = EnergyCondenserScreen.formatEnergy(this.f_97732_.getStation().getItemEnergy()) + " / "
                    + EnergyCondenserScreen.formatEnergy(max) + " FE";
            // Centred in the 176-pixel panel: for text 100 pixels wide, x is (176 - 100) / 2 = 38,
            // placed at y 66 below the bar.
            int textX = (this.f_97726_ - this.f_96547_.m_92895_(energyText)) / 2;
            guiGraphics.m_280056_(this.f_96547_, energyText, textX, 66, 0xFF5555, false);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: m_280273_ draws first, the super render next and m_280072_ last, each
        // painting over what came before.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
