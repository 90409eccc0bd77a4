// Stands in for Minecraft's BlockTags so the mod runs here.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("minecraft", "block"));
    public static final TagKey<Block> f_144280_ = create("mineable/axe");
    public static final TagKey<Block> f_144281_ = create("mineable/hoe");
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = create("mineable/shovel");

    private static TagKey<Block> create(String path) {
        return TagKey.m_203882_(BLOCK, new ResourceLocation("minecraft", path));
    }
}
