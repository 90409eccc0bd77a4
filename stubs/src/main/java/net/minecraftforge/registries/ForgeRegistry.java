// Stands in for Forge's ForgeRegistry so the mod runs here: named entries in registration order, with
// numeric ids for the network.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new LinkedHashMap<>();
    private final List<V> ids = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public void register(ResourceLocation name, V value) {
        if (entries.putIfAbsent(name, value) != null) throw new IllegalStateException("Duplicate registration " + name);
        names.put(value, name);
        ids.add(value);
    }

    @Override public V getValue(ResourceLocation name) { return entries.get(name); }
    @Override public ResourceLocation getKey(V value) { return names.get(value); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(entries.values()); }

    /**
     * Unlike Forge, this is a linear search, giving -1 for an unknown value.
     */
    public int getID(V value) { return ids.indexOf(value); }
    /**
     * An id outside the range throws IndexOutOfBoundsException here, where Forge gives the
     * registry's default value or null.
     */
    public V getValue(int id) { return ids.get(id); }
}
