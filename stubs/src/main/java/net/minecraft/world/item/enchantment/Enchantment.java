// Stands in for Minecraft's Enchantment so the mod runs here.
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
}
