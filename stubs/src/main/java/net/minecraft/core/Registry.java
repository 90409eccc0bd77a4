// Stands in for Minecraft's Registry so the mod runs here; the stand-in's registries are ForgeRegistry.
package net.minecraft.core;

public interface Registry<T> {
}
