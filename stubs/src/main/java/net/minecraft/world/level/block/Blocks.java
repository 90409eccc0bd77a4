// Stands in for Minecraft's Blocks so the mod runs here: a few vanilla blocks with their hardness and the
// mineable tags the data pack gives them.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", 0.0F, null);
    public static final Block f_50069_ = register("stone", 1.5F, BlockTags.f_144282_);
    public static final Block f_50493_ = register("dirt", 0.5F, BlockTags.f_144283_);
    public static final Block f_49999_ = register("oak_log", 2.0F, BlockTags.f_144280_);
    public static final Block f_50335_ = register("hay_block", 0.5F, BlockTags.f_144281_);
    public static final Block f_50034_ = register("grass", 0.0F, null);

    private static Block register(String name, float hardness, TagKey<Block> tag) {
        Block block = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(hardness));
        if (tag != null) block.tags.add(tag);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
