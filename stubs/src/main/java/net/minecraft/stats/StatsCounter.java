// Stands in for Minecraft's StatsCounter so the mod runs here.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatsCounter {
    private final Map<Stat<?>, Integer> stats = new HashMap<>();

    public void m_13023_(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }
    public int m_13015_(Stat<?> stat) { return stats.getOrDefault(stat, 0); }
}
