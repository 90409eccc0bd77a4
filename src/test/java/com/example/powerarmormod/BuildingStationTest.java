/*
 * Tests the building station from placing the block through its screen. open places the block,
 * uses it, and takes the server menu, the client screen and the client player. Helpers click at
 * offsets from the screen origin L,T to scroll, pick a row or craft, and red fill markers on the
 * rendered screen show missing materials. Crafting must take materials on the server and leave the
 * client inventory equal to the server's. The last test round-trips each packet through its
 * encoder and decoder.
 */
package com.example.powerarmormod;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class BuildingStationTest {
    /**
     * Screen origin that every click helper adds to. For example, row r is clicked at y = T + 22 +
     * 13r, so row 0 is at 64 and row 2 at 90.
     */
    static final int L = 132, T = 42;
    ServerPlayer p;
    /**
     * Client-side player, kept apart from the server player p. Tests fill both with items so the
     * two inventories start out matching.
     */
    Player c;
    BuildingStationMenu m;
    BuildingStationScreen s;

    void open() {
        p = Main.newWorld();
        Level lv = p.m_9236_();
        BlockPos pos = new BlockPos(1, 64, 1);
        lv.m_46597_(pos, ModBlocks.BUILDING_STATION.get().m_49966_());
        lv.m_8055_(pos).m_60664_(lv, p, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, pos));
        m = (BuildingStationMenu) p.f_36096_;
        s = (BuildingStationScreen) Minecraft.m_91087_().f_91080_;
        c = Minecraft.m_91087_().f_91074_;
    }

    /**
     * Each call sends one wheel notch of -1 over the list. Ten calls move the first visible recipe
     * from 0 to 10.
     */
    void scroll(int n) { for (int i = 0; i < n; i++) s.m_6050_(L + 50, T + 40, -1); }
    /**
     * Clicks visible row r. After scroll(10), row 0 selects recipe 10 (checked through
     * getSelectedIndex).
     */
    void row(int r) { s.m_6375_(L + 50, T + 22 + 13 * r, 0); }
    void craft() { s.m_6375_(L + 120, T + 108, 0); }
    /**
     * Clicks the scroll bar at (L + x, T + y) and checks the scroll index that follows.
     */
    void bar(int x, int y, int expected) { s.m_6375_(L + x, T + y, 0); assertEquals(expected, s.m_6262_().getScrollIndex()); }

    /**
     * Replaces the slot's contents outright instead of merging into it.
     */
    static void put(Player pl, int slot, RegistryObject<Item> i, int n) { pl.m_150109_().m_6836_(slot, new ItemStack(i.get(), n)); }
    // recipe 10, the power capacitor: 1 energy core, 4 steel plates, 6 bolts, 6 copper wire
    static void mats(Player pl) {
        // Each ingredient goes in its own slot (0 to 3), in exactly the amount the recipe needs.
        put(pl, 0, ModItems.ENERGY_CORE, 1); put(pl, 1, ModItems.STEEL_PLATE, 4); put(pl, 2, ModItems.BOLT, 6); put(pl, 3, ModItems.COPPER_WIRE, 6);
    }
    static List<String> inv(Player pl) {
        // Covers slots 0 to 40 and lists only non-empty ones as "slot:count path", so two
        // inventories compare as plain string lists.
        return IntStream.range(0, 41).filter(i -> !pl.m_150109_().m_8020_(i).m_41619_()).mapToObj(i -> {
            ItemStack x = pl.m_150109_().m_8020_(i);
            return i + ":" + x.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(x.m_41720_()).m_135815_();
        }).toList();
    }

    /**
     * Renders the screen into a recording GuiGraphics and keeps only entries of the given kind.
     */
    List<GuiGraphics.Drawn> draw(String kind) {
        GuiGraphics g = new GuiGraphics();
        s.m_88315_(g, 0, 0, 0);
        return g.drawn.stream().filter(d -> d.kind().equals(kind)).toList();
    }
    /**
     * Positions of fills in colour 0x66FF0000, one per missing ingredient. With none of recipe
     * 10's materials there are four, at x = 146, 160, 174 and 188, 14 apart.
     */
    List<String> reds() { return draw("fill").stream().filter(d -> d.colour() == 0x66FF0000).map(d -> d.x() + "," + d.y()).toList(); }
    /**
     * The first five drawn items are the visible rows. listed(from) gives the matching five
     * entries of craftableItems, so listed(10) is recipes 10 to 14, the last full window of 15.
     */
    List<Item> rows() { return draw("item").stream().limit(5).map(d -> ((ItemStack) d.what()).m_41720_()).toList(); }
    List<Item> listed(int from) { return m.craftableItems.subList(from, from + 5).stream().map(ItemStack::m_41720_).toList(); }

    @Test
    void openChooseAndCraftFromTheBlock() {
        open();
        assertEquals(15, m.craftableItems.size());
        assertEquals(listed(0), rows());
        scroll(10);
        assertEquals(listed(10), rows());
        row(0);
        assertEquals(10, m.getSelectedIndex());
        assertEquals(List.of("146,137", "160,137", "174,137", "188,137"), reds());
        mats(p);
        mats(c);
        assertEquals(List.of(), reds());
        craft();
        assertEquals(List.of("0:1 power_capacitor"), inv(p));
        // After crafting, the client inventory must equal the server inventory: one power
        // capacitor in slot 0 and nothing else.
        assertEquals(inv(p), inv(c));
        assertEquals(4, reds().size());
    }

    @Test
    void materialsAreCountedAndTakenAcrossPartialStacks() {
        open();
        scroll(10);
        row(0);
        put(p, 4, ModItems.ENERGY_CORE, 1);
        put(p, 0, ModItems.STEEL_PLATE, 1); put(p, 7, ModItems.STEEL_PLATE, 2); put(p, 20, ModItems.STEEL_PLATE, 5);
        put(p, 1, ModItems.BOLT, 3); put(p, 35, ModItems.BOLT, 3);
        put(p, 2, ModItems.COPPER_WIRE, 2); put(p, 3, ModItems.COPPER_WIRE, 2); put(p, 5, ModItems.COPPER_WIRE, 2);
        craft();
        assertEquals(List.of("0:1 power_capacitor", "20:4 steel_plate"), inv(p));
        assertEquals(inv(p), inv(c));
    }

    @Test
    void aFullInventoryDropsTheCraftedItem() {
        open();
        scroll(10);
        row(0);
        for (int i = 4; i < 36; i++) put(p, i, ModItems.GEAR, 64);
        put(p, 0, ModItems.ENERGY_CORE, 2); put(p, 1, ModItems.STEEL_PLATE, 5); put(p, 2, ModItems.BOLT, 7); put(p, 3, ModItems.COPPER_WIRE, 7);
        craft();
        assertEquals(List.of("0:1 energy_core", "1:1 steel_plate", "2:1 bolt", "3:1 copper_wire"), inv(p).subList(0, 4));
        ItemEntity dropped = (ItemEntity) p.m_9236_().getEntities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertSame(ModItems.POWER_CAPACITOR.get(), dropped.m_32055_().m_41720_());
    }

    @Test
    void tooFewMaterialsOrNoRowChangeNothing() {
        open();
        mats(p);
        ModMessages.sendToServer(new SelectRecipePacket(10));
        craft();
        assertEquals(10, m.getSelectedIndex());
        assertTrue(Minecraft.m_91087_().m_91106_().played.isEmpty());
        scroll(10);
        row(0);
        mats(c);
        // Steel plate is set to 3 of the 4 needed on both sides. Crafting must change neither
        // inventory, and only the second marker (160,137) stays red.
        put(p, 1, ModItems.STEEL_PLATE, 3);
        put(c, 1, ModItems.STEEL_PLATE, 3);
        List<String> before = inv(p);
        craft();
        assertEquals(before, inv(p));
        assertEquals(before, inv(c));
        assertEquals(List.of("160,137"), reds());
    }

    @Test
    void outOfRangeSelectionIsIgnored() {
        open();
        row(2);
        s.m_6375_(L + 50, T + 16 + 65, 0);
        ModMessages.sendToServer(new SelectRecipePacket(-1));
        ModMessages.sendToServer(new SelectRecipePacket(15));
        assertEquals(2, m.getSelectedIndex());
        mats(p);
        // A craft packet for recipe 15 is out of range and must leave every material in place.
        ModMessages.sendToServer(new CraftItemPacket(15));
        assertEquals(List.of("0:1 energy_core", "1:4 steel_plate", "2:6 bolt", "3:6 copper_wire"), inv(p));
    }

    @Test
    void scrollStaysBetween0And10() {
        open();
        s.m_6050_(L + 50, T + 40, 1);
        assertEquals(0, s.m_6262_().getScrollIndex());
        bar(101, 83, 1);
        bar(107, 15, 0);
        bar(104, 49, 1);
        bar(104, 48, 0);
        scroll(12);
        bar(104, 60, 10);
        assertEquals(listed(10), rows());
        bar(104, 20, 9);
    }

    @Test
    void packetsReadBackAsWritten() {
        open();
        // Slot 40 gets a stack carrying an "Energy" tag of 1234. The sync must bring that tag to
        // the client, not just the item and count.
        put(p, 3, ModItems.BOLT, 37);
        ItemStack tagged = new ItemStack(ModItems.POWER_CAPACITOR.get());
        tagged.m_41784_().m_128405_("Energy", 1234);
        p.m_150109_().m_6836_(40, tagged);
        same(new CraftItemPacket(InteractionHand.OFF_HAND), CraftItemPacket::toBytes, CraftItemPacket::new);
        same(new CraftItemPacket(14), CraftItemPacket::toBytes, CraftItemPacket::new);
        same(new SelectRecipePacket(9), SelectRecipePacket::toBytes, SelectRecipePacket::new);
        same(new SyncInventoryPacket(p), SyncInventoryPacket::toBytes, SyncInventoryPacket::new);
        ModMessages.sendToPlayer(new SyncInventoryPacket(p), p);
        assertEquals(tagged.m_41783_(), c.m_150109_().m_8020_(40).m_41783_());
        assertEquals(inv(p), inv(c));
    }

    /**
     * The bytes are snapshotted before decoding, because decoding moves a's reader index. The
     * decoder must consume every byte, and re-encoding the decoded message into b must give the
     * same readable bytes.
     */
    static <M> void same(M msg, BiConsumer<M, FriendlyByteBuf> enc, Function<FriendlyByteBuf, M> dec) {
        ByteBuf a = Unpooled.buffer(), b = Unpooled.buffer();
        enc.accept(msg, new FriendlyByteBuf(a));
        ByteBuf written = a.copy();
        M back = dec.apply(new FriendlyByteBuf(a));
        assertEquals(0, a.readableBytes());
        enc.accept(back, new FriendlyByteBuf(b));
        assertEquals(written, b);
    }
}
