/*
 * Draws the panel for EnergyCondenserMenu: a textured background, a craft button region that
 * highlights on hover, a partly filled energy bar, a scaled energy readout, and a preview of the
 * energy cube item with its name and a cost line. Pressing button 0 inside the craft region plays
 * a click sound and sends a CraftItemPacket carrying the menu's getHand() through ModMessages. The
 * screen itself checks no energy before sending. The craft region's offsets and size are written
 * out both in the press handler and in the background method, so the click area and the highlight
 * only match while the two copies agree. Every readout reads the menu's energy values at draw
 * time.
 */
package com.example.powerarmormod;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class EnergyCondenserScreen extends AbstractContainerScreen<EnergyCondenserMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.m_135820_("powerarmormod:textures/gui/energy_condenser_menu.png");
    /**
     * Price shown in the cost line and compared with stored energy to choose the line's color;
     * 10,000,000 formats as "10.00M".
     */
    private static final long ENERGY_COST = 10000000L;

    public EnergyCondenserScreen(EnergyCondenserMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These 120 and 125 are the sizes the background method centers on the screen (x =
        // (f_96543_ - 120) / 2) and draws the texture into.
        this.f_97726_ = 120;
        this.f_97727_ = 125;
    }

    /**
     * Picks the largest unit the value reaches and prints two decimals, e.g. 1,500 gives "1.50k",
     * 10,000,000 gives "10.00M" and 999 stays "999". Locale.ROOT keeps the decimal point a '.'
     * whatever the default locale is.
     */
    static String formatEnergy(long energy) {
        if (energy >= 1_000_000_000) return String.format(Locale.ROOT, "%.2fB", energy / 1_000_000_000.0);
        if (energy >= 1_000_000) return String.format(Locale.ROOT, "%.2fM", energy / 1_000_000.0);
        if (energy >= 1_000) return String.format(Locale.ROOT, "%.2fk", energy / 1_000.0);
        return String.valueOf(energy);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 can trigger crafting; other buttons, and presses outside the region, fall
        // through to the superclass.
        if (button == 0) {
            int craftBtnX = this.f_97735_ + 44;
            int craftBtnY = this.f_97736_ + 86;
            int craftBtnWidth = 32;
            int craftBtnHeight = 15;

            // Both edges are inclusive, so the hit box spans 33 by 16 positions: x from
            // f_97735_+44 to +76 and y from f_97736_+86 to +101.
            if (mouseX >= craftBtnX && mouseX <= craftBtnX + craftBtnWidth && mouseY >= craftBtnY && mouseY <= craftBtnY + craftBtnHeight) {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                // The request goes out on every press in the region, with no cooldown and no
                // energy check here.
                ModMessages.sendToServer(new CraftItemPacket(this.f_97732_.getHand()));
                // Returning true consumes the press so the superclass never sees it.
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Shader, color and texture are set before the draw so that earlier rendering state cannot
        // tint it or swap the texture.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // Centers the panel using the sizes set in the constructor; the energy bar below is placed
        // from this x, y rather than from f_97735_ and f_97736_.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280411_(TEXTURE, x, y, this.f_97726_, this.f_97727_, 0, 0, 175, 183, 175, 183);

        int craftBtnX = this.f_97735_ + 44;
        int craftBtnY = this.f_97736_ + 86;
        int craftBtnWidth = 32;
        int craftBtnHeight = 15;
        // Same rectangle test as the press handler, so the highlight marks exactly the area that
        // reacts to a press.
        boolean isCraftHovered = mouseX >= craftBtnX && mouseX <= craftBtnX + craftBtnWidth && mouseY >= craftBtnY && mouseY <= craftBtnY + craftBtnHeight;
        if (isCraftHovered) {
            guiGraphics.m_280509_(craftBtnX, craftBtnY, craftBtnX + craftBtnWidth, craftBtnY + craftBtnHeight, 0x55FFFFFF);
        }

        int barX = x + 30;
        int barY = y + 110;
        int barWidth = 61;
        int barHeight = 7;
        int energyStored = this.f_97732_.getEnergyStored();
        int maxEnergy = this.f_97732_.getMaxEnergyStored();
        // Casting to float avoids integer division truncating to 0. For 250,000 of 1,000,000 this
        // gives 0.25 × 61 = 15.25, which truncates to 15 pixels. A zero maximum yields 0 instead
        // of dividing by zero.
        int filledWidth = maxEnergy > 0 ? (int) (((float) energyStored / maxEnergy) * barWidth) : 0;

        if (filledWidth > 0) {
            // Semi-transparent red fill
            guiGraphics.m_280509_(barX, barY, barX + filledWidth, barY + barHeight, 0x80FF0000);
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The title is drawn at panel-relative (6, 6), since this method takes no left or top
        // offsets.
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Energy Condenser"), 6, 6, 0x404040, false);

        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        float textScale = 0.6f;
        // Scaling by 0.6 shrinks the text, so later coordinates are divided by 0.6 to land at
        // their intended unscaled positions.
        poseStack.m_85841_(textScale, textScale, 1.0f);

        String energyText = formatEnergy(this.f_97732_.getEnergyStored()) + " FE";
        int stringWidth = this.f_96547_.m_92895_(energyText);
        float centerX = 60.5f;
        // Centers on 60.5 using the scaled width. For a 40-unit string, textX = 60.5 − 12 = 48.5,
        // and 48.5 / 0.6 truncates to 80 in scaled space, which is 48 after scaling. The y value
        // 104 / 0.6 truncates to 173, about 103.8 on screen.
        float textX = centerX - (stringWidth * textScale / 2f);
        guiGraphics.m_280056_(this.f_96547_, energyText, (int)(textX / textScale), (int)(104 / textScale), 0xFF5555, false);

        // Popping restores the pose so the 0.6 scale does not leak into later drawing.
        poseStack.m_85849_();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the dim background first, then the superclass draws the panel, slots and
        // labels, then this method's overlays, and m_280072_ last.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        int leftPos = (this.f_96543_ - this.f_97726_) / 2;
        int topPos = (this.f_96544_ - this.f_97727_) / 2;
        // A fresh stack is built on every frame only to render the preview and read its display
        // name.
        ItemStack energyCube = new ItemStack(ModItems.ENERGY_CUBE.get());
        if (!energyCube.m_41619_()) {
            PoseStack poseStack = guiGraphics.m_280168_();
            poseStack.m_85836_();
            float itemScale = 1.5f;
            // Translating before scaling keeps the anchor at leftPos+48, topPos+30 in screen units
            // while the item itself is drawn 1.5 times larger.
            poseStack.m_252880_(leftPos + 48, topPos + 30, 0.0f);
            poseStack.m_85841_(itemScale, itemScale, 1.0f);
            guiGraphics.m_280480_(energyCube, 0, 0);
            guiGraphics.m_280370_(this.f_96547_, energyCube, 0, 0);
            poseStack.m_85849_();
        }

        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        float textScale = 0.6f;
        poseStack.m_85841_(textScale, textScale, 1.0f);

        // This method works in screen coordinates, so leftPos and topPos are added before dividing
        // by the scale. This centers on 60.0, while the label method centers on 60.5.
        float centerX = 60.0f;
        String itemName = energyCube.m_41786_().getString();
        int nameWidth = this.f_96547_.m_92895_(itemName);
        float nameX = centerX - (nameWidth * textScale / 2f);
        guiGraphics.m_280056_(this.f_96547_, itemName, (int)((leftPos + nameX) / textScale), (int)((topPos + 63) / textScale), 0x404040, false);

        String costText = "Cost: " + formatEnergy(ENERGY_COST) + " FE";
        int costWidth = this.f_96547_.m_92895_(costText);
        float costX = centerX - (costWidth * textScale / 2f);
        // The int from getEnergyStored is widened to long for the comparison; at exactly
        // 10,000,000 stored the first color is chosen.
        int costColor = this.f_97732_.getEnergyStored() >= ENERGY_COST ? 0x55FF55 : 0xFF5555;
        guiGraphics.m_280056_(this.f_96547_, costText, (int)((leftPos + costX) / textScale), (int)((topPos + 72) / textScale), costColor, false);

        poseStack.m_85849_();

        // Called after all overlays, so whatever it draws sits on top of them.
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
