// Stands in for Minecraft's PoseStack so the mod runs here: 2D translate and scale, pushed and popped.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] { 0, 0, 1, 1 });
    }

    public void m_85836_() { poses.push(poses.peek().clone()); }

    public void m_85849_() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poses.pop();
    }

    /**
     * Translate and scale keep only x and y and ignore z, unlike Minecraft's PoseStack, which
     * transforms a full 4x4 matrix.
     */
    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] += x * p[2];
        p[1] += y * p[3];
    }

    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] *= x;
        p[3] *= y;
    }

    public int x(float x) { return Math.round(poses.peek()[0] + x * poses.peek()[2]); }
    public int y(float y) { return Math.round(poses.peek()[1] + y * poses.peek()[3]); }
}
