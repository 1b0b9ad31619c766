// Stand-in for Minecraft's attributes, each with its default base value.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    MOVEMENT_SPEED(0.7), JUMP_STRENGTH(0.42), MAX_HEALTH(20);

    public final double defaultValue;

    Attributes(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
