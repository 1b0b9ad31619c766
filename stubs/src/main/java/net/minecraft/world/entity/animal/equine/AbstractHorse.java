// Stand-in for Minecraft's horse: a living entity with a tamed flag and an age.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractHorse extends LivingEntity {
    private boolean tamed;
    private int age;

    public AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public boolean isTamed() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
