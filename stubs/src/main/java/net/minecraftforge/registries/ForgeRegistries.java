// Stands in for Forge's ForgeRegistries so the mod runs here.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Forge types these fields as IForgeRegistry; here they are the concrete ForgeRegistry.
 */
public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = create("block");
    public static final ForgeRegistry<Item> ITEMS = create("item");
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = create("menu");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");

    private static <V> ForgeRegistry<V> create(String name) {
        return ForgeRegistry.of(ResourceKey.m_135788_(new ResourceLocation("minecraft", name)));
    }
}
