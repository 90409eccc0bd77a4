// Stands in for Minecraft's HumanoidArm so the mod runs here.
package net.minecraft.world.entity;

public enum HumanoidArm { LEFT, RIGHT }
