// Stands in for Minecraft's EntityRenderDispatcher so the mod runs here: players get the player renderer,
// other entities the renderer registered for their type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final PlayerRenderer playerRenderer = new PlayerRenderer(context);

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Every client player gets this one default-model renderer, whereas Minecraft picks the
        // renderer that matches the player's skin model, wide or slim.
        if (entity instanceof AbstractClientPlayer) return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.m_6095_(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.f_174031_.get(type);
            if (provider == null) throw new IllegalStateException("No renderer registered for " + type);
            return provider.m_174009_(context);
        });
    }
}
