// Stands in for Minecraft's MultiBufferSource so the mod runs here: it keeps each render type asked for.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final List<RenderType> requested = new ArrayList<>();

        /**
         * Returns a consumer that only reports its render type; Minecraft's buffers take vertices.
         */
        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            requested.add(renderType);
            return () -> renderType;
        }
    }
}
