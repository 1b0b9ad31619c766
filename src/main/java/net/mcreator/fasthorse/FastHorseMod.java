package net.mcreator.fasthorse;

import net.neoforged.fml.common.Mod;

/**
 * The mod's entry class. The handlers register themselves through @EventBusSubscriber.
 */
@Mod("fast_horse")
public class FastHorseMod {
}
