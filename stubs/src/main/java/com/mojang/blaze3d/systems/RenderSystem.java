// Stands in for Minecraft's RenderSystem so the mod runs here: it keeps the shader state it is given.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ShaderInstance shader;
    public static final float[] shaderColor = { 1, 1, 1, 1 };
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures[unit] = texture; }
}
