/*
 * Client-side container screen that draws a five-row scrolling list of the items in f_97732_'s
 * craftableItems, a scroll bar, a 4x preview of the chosen item and a grid of its ingredients,
 * with any the player lacks tinted red. Wheel input and clicks on the bar move f_97732_'s scroll
 * index. A click on a row records selectedIndex and sends a SelectRecipePacket, and a click on the
 * craft area sends a CraftItemPacket for that same index. Ingredient lists come from the static
 * getRequirementsFor table, keyed by position in craftableItems, and are checked against the local
 * player's inventory on every frame. Hit areas in m_6375_ and drawing in m_7286_ use the same
 * offsets from f_97735_ and f_97736_, so moving one means moving the other.
 */
package com.example.powerarmormod;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class BuildingStationScreen extends AbstractContainerScreen<BuildingStationMenu> {

    /**
     * Image drawn as the whole background in m_7286_; its 344 by 186 size is repeated as literals
     * there and in the two size fields.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("powerarmormod", "textures/gui/building_station_menu.png");
    /**
     * Position in craftableItems of the row the player picked, or -1 for none. Only a list click
     * sets it, and it is then used as the index into craftableItems, getRequirementsFor and both
     * packets, so all of them must share one ordering.
     */
    private int selectedIndex = -1;

    public BuildingStationScreen(BuildingStationMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These two fields get 344 and 186 here and again in m_7856_ before the superclass call.
        this.f_97726_ = 344;
        this.f_97727_ = 186;
    }

    @Override
    protected void m_7856_() {
        this.f_97726_ = 344;
        this.f_97727_ = 186;
        // Setting the sizes first means super.m_7856_ runs with 344 by 186; whatever it leaves in
        // f_97735_ and f_97736_ is overwritten below.
        super.m_7856_();

        int pixelNudge = 64;
        // Half the difference between f_96543_ and 344, moved 64 to the right: with f_96543_ at
        // 480 this gives 68 + 64 = 132. Every hit area and drawn element is offset from this value
        // and f_97736_.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2 + pixelNudge;
        // No vertical nudge: with f_96544_ at 270 this gives (270 - 186) / 2 = 42.
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        // The wheel delta goes to f_97732_ first, and the superclass still handles the event and
        // supplies the return value, so list scrolling never blocks other handling.
        this.f_97732_.mouseScrolled(pDelta);
        return super.m_6050_(pMouseX, pMouseY, pDelta);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // Only button 0 is handled here; any other button, and any button-0 click outside the
        // three areas below, goes to the superclass.
        if (pButton == 0) {
            int scrollBarX = this.f_97735_ + 101;
            int topAreaY = this.f_97736_ + 16 - 1;
            int bottomAreaY = topAreaY + 68;

            // Matches the 6 by 68 bar drawn in m_7286_, with edges included.
            if (pMouseX >= scrollBarX && pMouseX <= scrollBarX + 6 && pMouseY >= topAreaY && pMouseY <= bottomAreaY) {
                // The bar is split at its midpoint, 34 of its 68 pixels. The upper half, where '^'
                // is drawn, passes +1 and the lower half passes -1, the same values a wheel step
                // would pass. The click is consumed either way.
                if (pMouseY < topAreaY + 34) {
                    this.f_97732_.mouseScrolled(1);
                } else {
                    this.f_97732_.mouseScrolled(-1);
                }
                return true;
            }

            int listLeft = this.f_97735_ + 12;
            int listRight = this.f_97735_ + 100;
            int listTop = this.f_97736_ + 16;
            int slotHeight = 13;

            // Five rows of 13 pixels make a 65-pixel band; the bottom edge is exclusive, so the
            // row number never reaches 5.
            if (pMouseX >= listLeft && pMouseX <= listRight && pMouseY >= listTop && pMouseY < listTop + 5 * slotHeight) {
                // Truncating division picks the row: a click 30 pixels below listTop gives 30 / 13
                // = 2, and with scroll index 3 the absolute index is 5.
                int clickedRow = (int)((pMouseY - listTop) / slotHeight);
                int absoluteIndex = this.f_97732_.getScrollIndex() + clickedRow;
                // A click on an empty row past the end of a short list leaves the selection
                // unchanged.
                if (absoluteIndex >= 0 && absoluteIndex < this.f_97732_.craftableItems.size()) {
                    this.selectedIndex = absoluteIndex;
                    // The selection is kept locally for drawing and also sent to the server, which
                    // receives only the index, not the item.
                    ModMessages.sendToServer(new SelectRecipePacket(absoluteIndex));
                    return true;
                }
            }

            int craftBtnX = this.f_97735_ + 106;
            int craftBtnY = this.f_97736_ + 100;
            int craftBtnWidth = 32;
            int craftBtnHeight = 16;
            // Inclusive bounds make the clickable area 33 by 17 pixels, the same box that m_7286_
            // highlights on hover.
            if (pMouseX >= craftBtnX && pMouseX <= craftBtnX + craftBtnWidth && pMouseY >= craftBtnY && pMouseY <= craftBtnY + craftBtnHeight) {
                // With nothing selected the click is not consumed and goes on to the superclass.
                if (selectedIndex != -1) {
                    // The sound plays locally before the packet is sent, regardless of any server
                    // response.
                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                    ModMessages.sendToServer(new CraftItemPacket(selectedIndex));
                    return true;
                }
            }
        }
        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    /**
     * Builds a new list on each call holding the ingredient stacks for one position in
     * craftableItems, with each stack's count as the amount needed. Any index outside 0 to 14,
     * including -1, matches no case and yields an empty list. The draw loop shows at most the
     * first 10 entries, and every case here has 9 or fewer.
     */
    public static List<ItemStack> getRequirementsFor(int itemIndex) {
        List<ItemStack> reqs = new ArrayList<>();
        switch (itemIndex) {
            case 0 -> {
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 4));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 4));
                reqs.add(new ItemStack(ModItems.LEATHER_PADDING.get(), 3));
                reqs.add(new ItemStack(ModItems.exoskeleton_helmet.get(), 1));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 5));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 3));
            }
            case 1 -> {
                reqs.add(new ItemStack(ModItems.ENERGY_CORE.get(), 1));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 7));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 8));
                reqs.add(new ItemStack(ModItems.LEATHER_PADDING.get(), 6));
                reqs.add(new ItemStack(ModItems.exoskeleton_chestplate.get(), 1));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 12));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 6));
            }
            case 2 -> {
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 6));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 5));
                reqs.add(new ItemStack(ModItems.LEATHER_PADDING.get(), 5));
                reqs.add(new ItemStack(ModItems.exoskeleton_leggings.get(), 1));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 8));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 5));
            }
            case 3 -> {
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 4));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 2));
                reqs.add(new ItemStack(ModItems.LEATHER_PADDING.get(), 2));
                reqs.add(new ItemStack(ModItems.exoskeleton_boots.get(), 1));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 4));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 3));
            }
            case 4 -> {
                reqs.add(new ItemStack(ModItems.exoskeleton_helmet.get(), 1));
                reqs.add(new ItemStack(ModItems.ROSE_GOLD_PLATE.get(), 15));
                reqs.add(new ItemStack(Items.f_42416_, 5));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 8));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 17));
                reqs.add(new ItemStack(ModItems.LEATHER_PADDING.get(), 10));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 15));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 8));
            }
            case 5 -> {
                reqs.add(new ItemStack(ModItems.ENERGY_CORE_MK2.get(), 1));
                reqs.add(new ItemStack(ModItems.exoskeleton_chestplate.get(), 1));
                reqs.add(new ItemStack(ModItems.ROSE_GOLD_PLATE.get(), 22));
                reqs.add(new ItemStack(Items.f_42416_, 10));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 12));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 25));
                reqs.add(new ItemStack(ModItems.LEATHER_PADDING.get(), 15));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 25));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 15));
            }
            case 6 -> {
                reqs.add(new ItemStack(ModItems.exoskeleton_leggings.get(), 1));
                reqs.add(new ItemStack(ModItems.ROSE_GOLD_PLATE.get(), 18));
                reqs.add(new ItemStack(Items.f_42416_, 7));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 8));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 20));
                reqs.add(new ItemStack(ModItems.LEATHER_PADDING.get(), 10));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 20));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 10));
            }
            case 7 -> {
                reqs.add(new ItemStack(ModItems.exoskeleton_boots.get(), 1));
                reqs.add(new ItemStack(ModItems.ROSE_GOLD_PLATE.get(), 13));
                reqs.add(new ItemStack(Items.f_42416_, 2));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 3));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 14));
                reqs.add(new ItemStack(ModItems.LEATHER_PADDING.get(), 5));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 5));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 4));
            }
            case 8 -> {
                reqs.add(new ItemStack(ModItems.ENERGY_CORE_MK3.get(), 1));
                reqs.add(new ItemStack(ModItems.GEAR.get(), 3));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 4));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 1));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 8));
                reqs.add(new ItemStack(ModItems.STEEL_ROD.get(), 5));
            }
            case 9 -> {
                reqs.add(new ItemStack(ModItems.VOID_CORE.get(), 1));
                reqs.add(new ItemStack(ModItems.GEAR.get(), 5));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 6));
                reqs.add(new ItemStack(ModItems.RUBBER_SHEET.get(), 1));
                reqs.add(new ItemStack(Items.f_42403_, 21));
                reqs.add(new ItemStack(Items.f_42451_, 8));
                reqs.add(new ItemStack(ModItems.STEEL_ROD.get(), 9));
            }
            case 10 -> {
                reqs.add(new ItemStack(ModItems.ENERGY_CORE.get(), 1));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 4));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 6));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 6));
            }
            case 11 -> {
                reqs.add(new ItemStack(ModItems.ENERGY_CORE_MK2.get(), 1));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 8));
                reqs.add(new ItemStack(Items.f_42416_, 7));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 10));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 10));
            }
            case 12 -> {
                reqs.add(new ItemStack(ModItems.ENERGY_CORE_MK3.get(), 1));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 12));
                reqs.add(new ItemStack(Items.f_42417_, 8));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 16));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 16));
            }
            case 13 -> {
                reqs.add(new ItemStack(ModItems.VOID_CORE.get(), 1));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 18));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 25));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 25));
            }
            case 14 -> {
                reqs.add(new ItemStack(ModItems.ENERGY_CORE_MK3.get(), 4));
                reqs.add(new ItemStack(ModItems.COPPER_WIRE.get(), 15));
                reqs.add(new ItemStack(ModItems.STEEL_PLATE.get(), 11));
                reqs.add(new ItemStack(ModItems.GEAR.get(), 6));
                reqs.add(new ItemStack(ModItems.BOLT.get(), 12));
                reqs.add(new ItemStack(ModItems.ROSE_GOLD_PLATE.get(), 5));
            }
        }
        return reqs;
    }

    /**
     * Sums m_41613_ over every inventory slot whose stack m_150942_ reports as matching req, so
     * amounts split across slots add up: 3 in one slot and 2 in another meet a requirement of 4.
     * Each requirement triggers a full inventory scan on every frame it is drawn.
     */
    private boolean hasPlayerEnough(ItemStack req) {
        // With no local player there is nothing to count, so every requirement shows as lacking.
        if (Minecraft.m_91087_().f_91074_ == null) return false;
        Inventory inventory = Minecraft.m_91087_().f_91074_.m_150109_();
        int found = 0;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack invStack = inventory.m_8020_(i);
            if (ItemStack.m_150942_(invStack, req)) {
                found += invStack.m_41613_();
            }
        }
        return found >= req.m_41613_();
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // The background goes first so that the bar, rows and preview below are drawn over it.
        guiGraphics.m_280163_(TEXTURE, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 344, 186);

        int scrollBarX = this.f_97735_ + 101;
        int scrollBarY = this.f_97736_ + 16 - 1;
        // A 6 by 68 grey rectangle with a darker one inset by one pixel on each side, leaving a
        // one-pixel frame, at the same coordinates as the click test in m_6375_.
        guiGraphics.m_280509_(scrollBarX, scrollBarY, scrollBarX + 6, scrollBarY + 68, 0xFF8B8B8B);
        guiGraphics.m_280509_(scrollBarX + 1, scrollBarY + 1, scrollBarX + 5, scrollBarY + 67, 0xFF373737);
        guiGraphics.m_280056_(this.f_96547_, "^", scrollBarX, scrollBarY, 0xFFFFFFFF, false);
        // These glyphs mark the top and bottom halves that m_6375_ maps to +1 and -1.
        guiGraphics.m_280056_(this.f_96547_, "v", scrollBarX, scrollBarY + 59, 0xFFFFFFFF, false);

        int startIndex = this.f_97732_.getScrollIndex();
        int slotHeight = 13;
        // Always draws five rows from the scroll index. Indices past the end of the list are
        // skipped, so a short list leaves blank rows.
        for (int i = 0; i < 5; i++) {
            int itemIndex = startIndex + i;
            if (itemIndex < this.f_97732_.craftableItems.size()) {
                ItemStack stack = this.f_97732_.craftableItems.get(itemIndex);
                // The drawn row spans +14 to +101; the click band in m_6375_ spans +12 to +100.
                int rowLeft = this.f_97735_ + 14;
                int rowTop = this.f_97736_ + 16 + (i * slotHeight);
                int rowRight = this.f_97735_ + 101;
                int rowBottom = rowTop + slotHeight;

                if (itemIndex == this.selectedIndex) {
                    // Translucent white highlight, shown only while the selected row is scrolled
                    // into view.
                    guiGraphics.m_280509_(rowLeft, rowTop, rowRight, rowBottom, 0x55FFFFFF);
                }

                int iconX = rowLeft;
                int iconY = rowTop + 2;
                // The m_85836_ / m_85849_ pair brackets each scale change here and below, so any
                // added scaled element must keep the pair balanced.
                guiGraphics.m_280168_().m_85836_();
                float itemScale = 0.8f;
                guiGraphics.m_280168_().m_85841_(itemScale, itemScale, 1.0f);
                // Positions are divided by the scale so that they land where intended once
                // m_85841_ applies: at 0.8, iconX + 1 = 100 becomes 125, and 125 × 0.8 = 100.
                // Truncation can shift the result by up to one scaled unit.
                int adjustedX = (int)((iconX + 1) / itemScale);
                int adjustedY = (int)((iconY - 1) / itemScale);
                guiGraphics.m_280480_(stack, adjustedX, adjustedY);
                guiGraphics.m_280168_().m_85849_();

                guiGraphics.m_280168_().m_85836_();
                float textScale = 0.5f;
                guiGraphics.m_280168_().m_85841_(textScale, textScale, 1.0f);
                // Half-scale text doubles its coordinates the same way: iconX + 16 = 116 becomes
                // 232.
                int textX = (int)((iconX + 16) / textScale);
                int textY = (int)((iconY + 3) / textScale);
                Component itemName = stack.m_41786_();
                guiGraphics.m_280614_(this.f_96547_, itemName, textX, textY, 0xFFFFFFFF, false);
                guiGraphics.m_280168_().m_85849_();
            }
        }

        int craftBtnX = this.f_97735_ + 106;
        int craftBtnY = this.f_97736_ + 100;
        int craftBtnWidth = 32;
        int craftBtnHeight = 16;
        boolean isCraftHovered = mouseX >= craftBtnX && mouseX <= craftBtnX + craftBtnWidth && mouseY >= craftBtnY && mouseY <= craftBtnY + craftBtnHeight;
        // The hover highlight uses the same 33 by 17 inclusive box as the click test, and it
        // appears even when nothing is selected and a click would do nothing.
        if (isCraftHovered) guiGraphics.m_280509_(craftBtnX, craftBtnY, craftBtnX + craftBtnWidth, craftBtnY + craftBtnHeight, 0x55FFFFFF);

        if (this.selectedIndex != -1) {
            // Only a click sets selectedIndex, and it then always holds a position that was inside
            // craftableItems at click time.
            ItemStack selectedStack = this.f_97732_.craftableItems.get(this.selectedIndex);

            // Draw the selected item as a 4x scaled preview
            guiGraphics.m_280168_().m_85836_();
            float largeIconScale = 4.0f;
            guiGraphics.m_280168_().m_85841_(largeIconScale, largeIconScale, 1.0f);
            // At 4x the position is divided by 4 and truncated, so the preview snaps to a multiple
            // of 4: f_97735_ of 133 gives 285 / 4 = 71, drawn at 284, one pixel left.
            int renderX = (int)((this.f_97735_ + 152) / largeIconScale);
            int renderY = (int)((this.f_97736_ + 27) / largeIconScale);
            guiGraphics.m_280480_(selectedStack, renderX, renderY);
            guiGraphics.m_280168_().m_85849_();

            List<ItemStack> requirements = getRequirementsFor(this.selectedIndex);
            int gridStartX = this.f_97735_ + 15;
            int gridStartY = this.f_97736_ + 96;

            // Five columns 14 pixels apart and two rows 13 apart hold at most 10 ingredients.
            // Index 7 lands in row 1, column 2, at gridStartX + 28 and gridStartY + 13.
            for (int i = 0; i < Math.min(requirements.size(), 10); i++) {
                int row = i / 5;
                int col = i % 5;
                int slotX = gridStartX + (col * 14);
                int slotY = gridStartY + (row * 13);

                ItemStack reqStack = requirements.get(i);
                // This check only colours the slot; the craft click in m_6375_ sends its packet
                // without consulting it.
                boolean hasEnough = hasPlayerEnough(reqStack);
                if (!hasEnough) {
                    // A 14 by 13 translucent red box that starts one pixel above and left of the
                    // slot, marking an ingredient the player lacks.
                    guiGraphics.m_280509_(slotX - 1, slotY - 1, slotX + 13, slotY + 12, 0x66FF0000);
                }

                guiGraphics.m_280168_().m_85836_();
                float itemScale = 0.75f;
                guiGraphics.m_280168_().m_85841_(itemScale, itemScale, 1.0f);
                int renderXReq = (int)(slotX / itemScale);
                int renderYReq = (int)(slotY / itemScale);
                guiGraphics.m_280480_(reqStack, renderXReq, renderYReq);
                // A count label is passed only for amounts above 1, so single items show no
                // number.
                guiGraphics.m_280302_(this.f_96547_, reqStack, renderXReq, renderYReq, reqStack.m_41613_() > 1 ? String.valueOf(reqStack.m_41613_()) : null);
                guiGraphics.m_280168_().m_85849_();
            }
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // m_280273_ runs before the superclass pass and m_280072_ after it, so anything the latter
        // draws lies above both.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
        this.m_280072_(guiGraphics, pMouseX, pMouseY);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // Replaces the superclass method entirely: only f_96539_ is drawn, at (f_97728_, f_97729_)
        // in colour 4210752, which is 0x404040.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 4210752, false);
    }
}
