// Stand-in for Minecraft's entity types: each makes new entities of its own kind.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<AbstractHorse> HORSE = new EntityType<>(AbstractHorse::new);

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;

    public EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    /**
     * Never null here, unlike Minecraft for a type not enabled.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }
}
