// Stands in for Minecraft's ModelPart so the mod runs here: it keeps the texture of each render.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class ModelPart {
    public final List<ResourceLocation> renderedWith = new ArrayList<>();

    /**
     * Records the texture and draws nothing; Minecraft draws the vertices here.
     */
    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        renderedWith.add(consumer.renderType().texture());
    }
}
