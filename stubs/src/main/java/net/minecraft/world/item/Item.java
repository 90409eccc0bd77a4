// Stands in for Minecraft's Item (with Forge's item extensions) so the mod runs here.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    @Override public Item m_5456_() { return this; }

    public int m_41459_() { return maxStackSize; }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public int m_8105_(ItemStack stack) { return 0; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { return false; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    /**
     * The durability bar is fixed here (hidden, full width, full green), unlike Minecraft, which
     * shows it once damaged and scales its width and hue by the durability left.
     */
    public boolean m_142522_(ItemStack stack) { return false; }
    public int m_142158_(ItemStack stack) { return 13; }
    public int m_142159_(ItemStack stack) { return java.awt.Color.HSBtoRGB(1.0F / 3.0F, 1.0F, 1.0F) & 0xFFFFFF; }

    public boolean m_41465_() { return maxDamage > 0; }
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && m_41465_(); }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    /**
     * Ignores the enchantment and answers by enchantability alone, unlike Forge, which asks the
     * enchantment's category whether it can enchant the item.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return m_8120_(stack); }

    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41499_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41503_(int damage) {
            return maxDamage == 0 ? m_41499_(damage) : this;
        }
    }
}
