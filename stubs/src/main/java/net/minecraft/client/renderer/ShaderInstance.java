// Stands in for Minecraft's ShaderInstance so the mod runs here.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
