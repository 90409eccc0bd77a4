// Stands in for Minecraft's Player (with Forge's dig speed) so the mod runs here.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Unlike Minecraft, a melee hit deals one plus the held weapon's damage, ignoring attribute
 * modifiers, enchantments, critical hits, attack cooldown and AttackEntityEvent; dig speed leaves
 * out enchantment, effect, underwater and airborne changes; ammo lookup tests held and stored
 * items with one predicate and never gives creative players an arrow; a dropped item gets no
 * motion, thrower or pickup delay; messages are only recorded, not sent.
 */
public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public final List<Component> shownMessages = new ArrayList<>();
    protected final StatsCounter stats = new StatsCounter();

    protected Player(Level level) {
        super(TYPE, level);
        this.f_36095_ = new InventoryMenu(inventory, this);
        this.f_36096_ = f_36095_;
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    public void m_5661_(Component message, boolean actionBar) { shownMessages.add(message); }

    public void m_36246_(Stat<?> stat) { stats.m_13023_(stat, 1); }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }

    /** The ammo a projectile weapon would use: held first, then the main inventory. */
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem projectileWeapon)) return ItemStack.f_41583_;
        Predicate<ItemStack> supported = projectileWeapon.m_6437_();
        if (supported.test(inventory.f_35976_.get(0))) return inventory.f_35976_.get(0);
        if (supported.test(inventory.m_36056_())) return inventory.m_36056_();
        for (ItemStack stack : inventory.f_35974_) {
            if (!stack.m_41619_() && supported.test(stack)) return stack;
        }
        return ItemStack.f_41583_;
    }

    /** Forge's dig speed: the held item's speed on the block, then PlayerEvent.BreakSpeed may change it. */
    public float getDigSpeed(BlockState state, BlockPos pos) {
        float speed = inventory.m_36056_().m_41691_(state);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
    }

    /** A melee hit: 1 plus the held weapon's damage. */
    public void m_5706_(Entity target) {
        Item held = m_21205_().m_41720_();
        float damage = 1.0F + (held instanceof SwordItem sword ? sword.m_43299_() : held instanceof DiggerItem digger ? digger.m_41008_() : 0.0F);
        target.m_6469_(new DamageSource(this), damage);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.m_36068_();
    }
}
