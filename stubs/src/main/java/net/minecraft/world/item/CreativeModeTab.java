// Stands in for Minecraft's CreativeModeTab so the mod runs here: its contents are what the build event
// on the mod bus gives it.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
    }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return displayName; }
    public List<ItemStack> m_260957_() { return displayItems; }
    public void setDisplayItems(List<ItemStack> items) { this.displayItems = List.copyOf(items); }

    public interface Output {
        void m_246342_(ItemStack stack);

        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Unlike Minecraft, the builder takes no display-item generator, so contents come only
         * from setDisplayItems.
         */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon); }
    }
}
