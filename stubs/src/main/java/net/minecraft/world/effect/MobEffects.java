// Stand-in for Minecraft's mob effects.
package net.minecraft.world.effect;

public enum MobEffects {
    SPEED, GLOWING
}
