// Stands in for Minecraft's VertexConsumer so the mod runs here: it knows the render type it draws with.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.RenderType;

public interface VertexConsumer {
    RenderType renderType();
}
