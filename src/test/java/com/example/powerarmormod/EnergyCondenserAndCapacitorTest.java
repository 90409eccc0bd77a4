/*
 * Tests the energy condenser and the power capacitors. open equips a condenser with a set charge,
 * uses it, and returns the client screen. Tests click that screen and check the condenser's
 * charge, the energy cubes in the inventory, the drawn text colours and the sounds played. The
 * capacitor tests toggle a capacitor by using it, then tick the level and check which powered
 * items it fed, in what order and how much. Bars, tooltips and the "active" properties are checked
 * last.
 */
package com.example.powerarmormod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class EnergyCondenserAndCapacitorTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;
    /**
     * Text colours: GREEN means enough charge for the cost, RED means not enough.
     */
    static final int GREEN = 0x55FF55, RED = 0xFF5555;
    ServerPlayer p = Main.newWorld();
    List<ItemStack> inv = p.m_150109_().f_35974_;

    /**
     * Writes the "Energy" tag only when fe > 0, so 0 gives an untagged stack.
     */
    static ItemStack st(RegistryObject<Item> r, int fe) {
        ItemStack s = new ItemStack(r.get());
        if (fe > 0) s.m_41784_().m_128405_("Energy", fe);
        return s;
    }

    /**
     * Gives -1 for a stack with no energy capability, which keeps it apart from an empty stack
     * that reads 0.
     */
    static int fe(ItemStack s) {
        return s.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(-1);
    }

    /**
     * Equips the condenser in the hand's slot and then uses it. The returned screen is the
     * client's current screen.
     */
    EnergyCondenserScreen open(InteractionHand h, int fe) {
        p.m_8061_(h == MAIN ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, st(ModItems.ENERGY_CONDENSER, fe));
        p.f_36095_.m_38946_();
        use(h);
        return (EnergyCondenserScreen) Minecraft.m_91087_().f_91080_;
    }

    void use(InteractionHand h) { p.m_21120_(h).m_41682_(p.m_9236_(), p, h); }

    void tick() { p.m_9236_().m_8793_(() -> true); }

    static List<Drawn> draw(EnergyCondenserScreen s) {
        GuiGraphics g = new GuiGraphics();
        s.m_88315_(g, 0, 0, 0);
        return g.drawn;
    }

    /**
     * Colour of the first drawn entry whose content equals text. It throws if nothing matches.
     */
    static int colour(List<Drawn> d, String text) {
        return d.stream().filter(x -> text.equals(x.what())).findFirst().orElseThrow().colour();
    }

    /**
     * Counts cube stacks, not items, in the main inventory list.
     */
    long cubes() {
        return inv.stream().filter(s -> s.m_150930_(ModItems.ENERGY_CUBE.get())).count();
    }

    static List<String> tip(ItemStack s) {
        List<Component> l = new ArrayList<>();
        s.m_41720_().m_7373_(s, null, l, TooltipFlag.f_256752_);
        return l.stream().map(Component::getString).toList();
    }

    /**
     * Reads a property in the "powerarmormod" namespace. The entity may be null, as the MK3 check
     * shows.
     */
    static float prop(ItemStack s, String name, ServerPlayer e) {
        return ItemProperties.m_117829_(s.m_41720_(), ResourceLocation.fromNamespaceAndPath("powerarmormod", name)).m_142187_(s, null, e, 0);
    }

    @Test
    void condenserOpensItsMenuAndScreenShowingChargeBarAndCost() {
        // At 500M FE the charge text is red, a red fill covers (210,182) to (240,189), and the 10M
        // cost shows green because the charge covers it.
        EnergyCondenserScreen s = open(MAIN, 500_000_000);
        assertEquals(MAIN, ((EnergyCondenserMenu) p.f_36096_).getHand());
        assertEquals(MAIN, s.m_6262_().getHand());
        List<Drawn> d = draw(s);
        assertEquals(RED, colour(d, "500.00M FE"));
        assertTrue(d.contains(new Drawn("fill", 210, 182, 240, 189, null, 0x80FF0000)));
        assertEquals(GREEN, colour(d, "Cost: 10.00M FE"));
    }

    @Test
    void craftTakesCostGivesCubeAndClientSeesNewCharge() {
        // 25,000,000 minus the 10,000,000 cost leaves 15,000,000. The client's held stack must
        // show the same charge, and exactly one sound is played.
        EnergyCondenserScreen s = open(MAIN, 25_000_000);
        assertTrue(s.m_6375_(230, 165, 0));
        assertEquals(15_000_000, fe(p.m_21205_()));
        assertEquals(1, cubes());
        assertEquals(15_000_000, fe(Minecraft.m_91087_().f_91074_.m_21205_()));
        assertEquals(RED, colour(draw(s), "15.00M FE"));
        assertEquals(1, Minecraft.m_91087_().m_91106_().played.size());
    }

    @Test
    void costBoundaryDecidesCraftAndColourInOffhand() {
        // 9,999,999 FE is one below the cost: the cost text is red and a click crafts nothing. At
        // exactly 10,000,000 it turns green.
        EnergyCondenserScreen s = open(OFF, 9_999_999);
        assertEquals(OFF, ((EnergyCondenserMenu) p.f_36096_).getHand());
        assertEquals(RED, colour(draw(s), "Cost: 10.00M FE"));
        s.m_6375_(230, 165, 0);
        assertEquals(9_999_999, fe(p.m_21120_(OFF)));
        assertEquals(0, cubes());
        s = open(OFF, 10_000_000);
        assertEquals(GREEN, colour(draw(s), "Cost: 10.00M FE"));
        // Clicks at (223,158) and (224,157) fall outside the button and return false. (230,165)
        // and (256,173) inside it do craft.
        assertFalse(s.m_6375_(223, 158, 0) || s.m_6375_(224, 157, 0));
        assertEquals(0, cubes());
        s.m_6375_(256, 173, 0);
        assertEquals(0, fe(p.m_21120_(OFF)));
        assertEquals(1, cubes());
    }

    @Test
    void cubeIsDroppedWhenInventoryIsFull() {
        // Slots 1 to 35 are full, and after crafting the empty condenser still fills the held
        // slot. The cube must end up in the world as an ItemEntity.
        for (int i = 1; i < 36; i++) inv.set(i, new ItemStack(ModItems.GEAR.get(), 64));
        open(MAIN, 10_000_000).m_6375_(230, 165, 0);
        assertEquals(0, fe(p.m_21205_()));
        assertEquals(0, cubes());
        assertTrue(p.m_9236_().getEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(ModItems.ENERGY_CUBE.get())));
    }

    @Test
    void capacitorUseTogglesWithMessage() {
        inv.set(0, st(ModItems.POWER_CAPACITOR, 0));
        use(MAIN);
        assertTrue(PowerCapacitorItem.isActive(inv.get(0)));
        use(MAIN);
        assertFalse(PowerCapacitorItem.isActive(inv.get(0)));
        // Two uses must give the enabled message, then the disabled one, in that order.
        assertEquals(List.of("§aCapacitor Enabled", "§cCapacitor Disabled"), p.shownMessages.stream().map(Component::getString).toList());
    }

    @Test
    void activeCapacitorFeedsPoweredItemsEachTickAndOffFeedsNothing() {
        inv.set(0, st(ModItems.POWER_CAPACITOR, 5_000_000));
        inv.set(5, st(ModItems.ENERGY_PICKAXE, 0));
        use(MAIN);
        tick();
        assertEquals(50_000, fe(inv.get(5)));
        assertEquals(4_950_000, fe(inv.get(0)));
        use(MAIN);
        tick();
        assertEquals(50_000, fe(inv.get(5)));
    }

    @Test
    void feedingRunsMainArmorOffhandWithinPerCallLimits() {
        inv.set(0, st(ModItems.POWER_CAPACITOR, 15_000));
        inv.set(1, st(ModItems.POWER_ARMOR_CHESTPLATE, 0));
        p.m_8061_(EquipmentSlot.CHEST, st(ModItems.POWER_ARMOR_CHESTPLATE_MK2, 0));
        p.m_8061_(EquipmentSlot.OFFHAND, st(ModItems.ENERGY_SWORD, 0));
        use(MAIN);
        tick();
        assertEquals(10_000, fe(inv.get(1)));
        assertEquals(5_000, fe(p.m_6844_(EquipmentSlot.CHEST)));
        assertEquals(0, fe(p.m_21120_(OFF)));
        assertEquals(0, fe(inv.get(0)));
    }

    @Test
    void capacitorNeverFeedsCapacitors() {
        // Even a void capacitor with 100M FE must give nothing to a capacitor in the inventory or
        // the offhand, while the axe still gets 50,000.
        inv.set(0, st(ModItems.VOID_CAPACITOR, 100_000_000));
        inv.set(1, st(ModItems.POWER_CAPACITOR_MK2, 0));
        p.m_8061_(EquipmentSlot.OFFHAND, st(ModItems.POWER_CAPACITOR, 0));
        inv.set(2, st(ModItems.ENERGY_AXE, 0));
        use(MAIN);
        tick();
        assertEquals(0, fe(inv.get(1)));
        assertEquals(0, fe(p.m_21120_(OFF)));
        assertEquals(50_000, fe(inv.get(2)));
    }

    @Test
    void barsAndTooltipsFollowChargeCapacityAndState() {
        // 2,500,000 of 5,000,000 FE gives a bar value of 7 and the two tooltip lines shown. The
        // status line turns to "Enabled" after use.
        ItemStack c = st(ModItems.POWER_CAPACITOR, 2_500_000);
        assertEquals(7, c.m_41720_().m_142158_(c));
        assertEquals(List.of("§eEnergy: 2.50M / 5.00M FE", "§cStatus: Disabled"), tip(c));
        inv.set(0, c);
        use(MAIN);
        assertEquals("§aStatus: Enabled", tip(c).get(1));
        int[] colours = {0xCD7F32, 0xC0C0C0, 0xFFD700, 0x9D00FF};
        List<RegistryObject<Item>> caps = List.of(ModItems.POWER_CAPACITOR, ModItems.POWER_CAPACITOR_MK2, ModItems.POWER_CAPACITOR_MK3, ModItems.VOID_CAPACITOR);
        for (int i = 0; i < 4; i++) assertEquals(colours[i], caps.get(i).get().m_142159_(null));
        // A condenser at half of its 1.00B capacity also gives 7, with colour 0xFF00.
        ItemStack k = st(ModItems.ENERGY_CONDENSER, 500_000_000);
        assertTrue(k.m_41720_().m_142522_(k));
        assertEquals(7, k.m_41720_().m_142158_(k));
        assertEquals(0xFF00, k.m_41720_().m_142159_(k));
        assertEquals(List.of("§aEnergy: 500.00M / 1.00B FE"), tip(k));
    }

    @Test
    void activePropertiesOffOnAndByGameTime() {
        inv.set(0, st(ModItems.VOID_CAPACITOR, 0));
        ItemStack v = inv.get(0);
        assertEquals(0, prop(v, "active", p));
        assertEquals(0, prop(v, "active_frame", p));
        use(MAIN);
        assertEquals(1, prop(v, "active", p));
        // While active, "active_frame" steps 1, 1, 2, 2, 3, 3 and then back to 1, one value per
        // tick.
        float[] frames = {1, 1, 2, 2, 3, 3, 1};
        for (float f : frames) {
            assertEquals(f, prop(v, "active_frame", p));
            tick();
        }
        ItemStack mk3 = st(ModItems.POWER_CAPACITOR_MK3, 0);
        inv.set(0, mk3);
        assertEquals(0, prop(mk3, "active", null));
        use(MAIN);
        assertEquals(1, prop(mk3, "active", null));
    }
}
