// Stands in for Forge's ForgeHooksClient so the mod runs here.
package net.minecraftforge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeHooksClient {
    /** True when a listener drew the first-person arm itself, so the default arm is not drawn. */
    public static boolean renderSpecificFirstPersonArm(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, HumanoidArm arm) {
        return MinecraftForge.EVENT_BUS.post(new RenderArmEvent(poseStack, buffer, packedLight, player, arm));
    }
}
