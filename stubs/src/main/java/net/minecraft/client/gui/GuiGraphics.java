// Stands in for Minecraft's GuiGraphics so the mod runs here. Nothing is rasterised: each fill, blit, item
// and string is kept, at its screen position after the pose's translate and scale.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Drawn(String kind, int x, int y, int x2, int y2, Object what, int colour) {}

    private final PoseStack pose = new PoseStack();
    public final List<Drawn> drawn = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    private void add(String kind, float x, float y, float x2, float y2, Object what, int colour) {
        drawn.add(new Drawn(kind, pose.x(x), pose.y(y), pose.x(x2), pose.y(y2), what, colour));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) { add("fill", x1, y1, x2, y2, null, colour); }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        // u and v are ignored here, whereas Minecraft's blit samples the texture from that
        // position.
        add("blit", x, y, x + width, y + height, texture, 0);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
        add("blit", x, y, x + width, y + height, texture, 0);
    }

    public void m_280480_(ItemStack stack, int x, int y) { add("item", x, y, x + 16, y + 16, stack, 0); }

    public void m_280302_(Font font, ItemStack stack, int x, int y, String countText) {
        // Only given text or a count above 1 is kept; Minecraft draws any count other than 1 and
        // also the damage bar and cooldown overlay.
        String text = countText != null ? countText : stack.m_41613_() > 1 ? String.valueOf(stack.m_41613_()) : null;
        if (text != null) add("count", x, y, x + 16, y + 16, text, 0xFFFFFF);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) { m_280302_(font, stack, x, y, null); }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        add("string", x, y, x + font.m_92895_(text), y + font.f_92710_, text, colour);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, colour, shadow);
    }

    public List<String> strings() {
        return drawn.stream().filter(d -> d.kind.equals("string")).map(d -> (String) d.what).toList();
    }
}
