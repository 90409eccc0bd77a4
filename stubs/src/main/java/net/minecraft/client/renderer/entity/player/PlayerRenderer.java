// Stands in for Minecraft's PlayerRenderer so the mod runs here.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>());
    }

    /**
     * This always returns the default skin here, while Minecraft returns each player's own skin.
     */
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) { return DEFAULT_SKIN; }
}
