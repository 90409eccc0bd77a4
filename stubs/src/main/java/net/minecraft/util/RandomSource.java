// Stands in for Minecraft's RandomSource so the mod runs here.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();

    static RandomSource m_216327_() {
        Random random = new Random();
        return random::nextFloat;
    }
}
