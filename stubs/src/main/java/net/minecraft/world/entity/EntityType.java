// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT =
            vanilla("lightning_bolt", Builder.<LightningBolt>of(LightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F));
    public static final EntityType<Monster> ZOMBIE = vanilla("zombie", Builder.of(Monster::new, MobCategory.MONSTER));
    /** Players and dropped items are made by the server, not through create. */
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.of(null, MobCategory.MISC));
    public static final EntityType<ItemEntity> ITEM =
            vanilla("item", Builder.<ItemEntity>of(null, MobCategory.MISC).sized(0.25F, 0.25F));

    static {
        ZOMBIE.attributes = Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.23).build();
        PLAYER.attributes = LivingEntity.createLivingAttributes().build();
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    /** Set by EntityAttributeCreationEvent; a living entity cannot be created without it. */
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.build(name);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:" + name, type);
        return type;
    }

    /**
     * For the player and item types, whose factory is null here, this throws NullPointerException;
     * the real player type gives null and the real item type makes an item.
     */
    public T create(Level level) { return factory.create(this, level); }

    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    @Override
    public String toString() { return ForgeRegistries.ENTITY_TYPES.getKey(this); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(String key) { return new EntityType<>(factory, category, width, height); }
    }
}
