// Stands in for Minecraft's client Main so the mod runs here. It does Forge's loading of the mod: reads
// META-INF/mods.toml, scans the classes beside it, constructs the @Mod class, subscribes the
// @Mod.EventBusSubscriber classes (this is a client), fills the registries, posts the setup events and
// builds the creative tabs; then it starts a world and prints what was loaded.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    private static String modId;
    private static IEventBus modBus;
    private static List<Class<?>> classes;

    public static void main(String[] args) {
        ServerPlayer player = newWorld();
        Level level = player.m_9236_();
        List<Item> items = ofMod(ForgeRegistries.ITEMS);
        long blockItems = items.stream().filter(item -> item instanceof net.minecraft.world.item.BlockItem).count();
        System.out.println("Loaded mod " + modId + ": " + items.size() + " items (" + (items.size() - blockItems) + " items, " + blockItems + " block items)");
        items.forEach(item -> System.out.println("  item " + ForgeRegistries.ITEMS.getKey(item)));
        List<Block> blocks = ofMod(ForgeRegistries.BLOCKS);
        System.out.println(blocks.size() + " blocks");
        blocks.forEach(block -> System.out.println("  block " + ForgeRegistries.BLOCKS.getKey(block)));
        List<MenuType<?>> menus = ofMod(ForgeRegistries.MENU_TYPES);
        System.out.println(menus.size() + " menu types");
        menus.forEach(menu -> System.out.println("  menu " + ForgeRegistries.MENU_TYPES.getKey(menu) + " -> screen " + MenuScreens.screenClass(menu).getName()));
        List<EntityType<?>> entities = ofMod(ForgeRegistries.ENTITY_TYPES);
        System.out.println(entities.size() + " entity types");
        entities.forEach(type -> System.out.println("  entity " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " -> texture " + textureOf(type.m_20615_(level))));
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.CREATIVE_MODE_TAB);
        for (CreativeModeTab tab : tabs.getValues()) {
            System.out.println("creative tab " + tabs.getKey(tab) + " \"" + tab.m_40786_().getString() + "\": " + tab.m_260957_().size() + " entries");
            tab.m_260957_().forEach(stack -> System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static ResourceLocation textureOf(Entity entity) {
        return ((net.minecraft.client.renderer.entity.EntityRenderer) Minecraft.m_91087_().m_91290_().m_114382_(entity)).m_5478_(entity);
    }

    private static <V> List<V> ofMod(ForgeRegistry<V> registry) {
        return registry.getValues().stream().filter(v -> registry.getKey(v).m_135827_().equals(modId)).toList();
    }

    /** A fresh world with its server player; the client's player and level are set with it. */
    public static ServerPlayer newWorld() {
        loadMod();
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        Minecraft.m_91087_().reset(level, new LocalPlayer(level));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        return player;
    }

    /** Loads the mod once per JVM. */
    public static synchronized void loadMod() {
        if (modBus != null) return;
        try {
            URL toml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (!matcher.find()) throw new IllegalStateException("mods.toml names no modId");
            modId = matcher.group(1);
            Language.m_128107_().load(modId);
            classes = scan(Path.of(toml.toURI()).getParent().getParent());

            modBus = new EventBus();
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
            // Only a constructor taking FMLJavaModLoadingContext is looked up, so a @Mod class
            // with just a no-argument constructor, which Forge also accepts, fails here with
            // NoSuchMethodException wrapped in IllegalStateException.
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
            subscribers(Dist.CLIENT, Mod.EventBusSubscriber.Bus.MOD).forEach(modBus::register);
            subscribers(Dist.CLIENT, Mod.EventBusSubscriber.Bus.FORGE).forEach(MinecraftForge.EVENT_BUS::register);

            // RegisterEvent is posted only for these six registries in this fixed order, while
            // Forge posts one for every registry.
            for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                    ForgeRegistries.MENU_TYPES, ForgeRegistries.ENTITY_TYPES, ForgeRegistry.of(Registries.CREATIVE_MODE_TAB))) {
                modBus.post(new RegisterEvent(registry.getRegistryKey()));
            }
            modBus.post(new FMLCommonSetupEvent());
            FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
            modBus.post(clientSetup);
            // Enqueued work runs right after the event on this thread; Forge runs it on the main
            // thread after the event's parallel dispatch.
            clientSetup.runEnqueuedWork();
            modBus.post(new EntityRenderersEvent.RegisterRenderers());

            ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.CREATIVE_MODE_TAB);
            // Tab contents are built once, at load; Minecraft fires this event each time it
            // rebuilds tab contents, for example when the enabled features or the operator-items
            // setting change.
            for (CreativeModeTab tab : tabs.getValues()) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab, ResourceKey.m_135785_(Registries.CREATIVE_MODE_TAB, tabs.getKey(tab)));
                modBus.post(event);
                tab.setDisplayItems(event.getEntries());
            }
        } catch (ReflectiveOperationException | IOException | java.net.URISyntaxException e) {
            modBus = null;
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    /** The mod's @Mod.EventBusSubscriber classes that Forge subscribes to this bus on this side, e.g. a dedicated server. */
    public static List<Class<?>> subscribers(Dist dist, Mod.EventBusSubscriber.Bus bus) {
        loadMod();
        return classes.stream().filter(c -> c.isAnnotationPresent(Mod.EventBusSubscriber.class)
                && List.of(c.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(dist)
                && c.getAnnotation(Mod.EventBusSubscriber.class).bus() == bus).toList();
    }

    /** The mod's own classes under the root that holds mods.toml; the host's classes are not the mod's. */
    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
                if (name.startsWith("net.minecraft.") || name.startsWith("net.minecraftforge.") || name.startsWith("com.mojang.")) continue;
                classes.add(Class.forName(name, false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }
}
