// Stand-in for Minecraft's effect instance: effect, duration and amplifier (display flags are not kept).
package net.minecraft.world.effect;

public class MobEffectInstance {
    /**
     * The effect is an enum constant here; Minecraft's instance holds a registry Holder of
     * MobEffect.
     */
    private final MobEffects effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffects effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffects effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffects getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
