// Stand-in for Minecraft's living entity: base attribute values and active effects (they do not tick down).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attributes, AttributeInstance> attributes = new EnumMap<>(Attributes.class);
    private final Map<MobEffects, MobEffectInstance> effects = new EnumMap<>(MobEffects.class);

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public AttributeInstance getAttribute(Attributes attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a.defaultValue));
    }

    public double getAttributeBaseValue(Attributes attribute) {
        return getAttribute(attribute).getBaseValue();
    }

    /**
     * This replaces any effect of the same kind and returns true; Minecraft instead merges it into
     * an existing one and can refuse it.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffects effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffects effect) {
        return effects.get(effect);
    }

    public boolean removeEffect(MobEffects effect) {
        return effects.remove(effect) != null;
    }
}
