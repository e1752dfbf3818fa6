// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> ZOMBIE =
            Builder.<LivingEntity>of(LivingEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("zombie");

    private final EntityFactory<T> factory;
    final float width;
    final float height;

    EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public record Builder<T extends Entity>(EntityFactory<T> factory, float width, float height) {
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // Ignores the category and defaults to 1 by 1; Minecraft keeps the category and
            // defaults to 0.6 by 1.8.
            return new Builder<>(factory, 1.0f, 1.0f);
        }

        public Builder<T> sized(float width, float height) { return new Builder<>(factory, width, height); }

        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height); }
    }
}
