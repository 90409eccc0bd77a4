// Stands in for Minecraft's Component so the mod runs here.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    static MutableComponent m_237119_() { return new MutableComponent("", false); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }
}
