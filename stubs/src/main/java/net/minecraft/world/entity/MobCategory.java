// Stands in for Minecraft's MobCategory so the mod runs here.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
