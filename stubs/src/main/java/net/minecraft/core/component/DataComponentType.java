// Stand-in for Minecraft's data component type: a key for what a stack carries.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
