// Stand-in for FML's loading of a mod: it reads the modId from META-INF/neoforge.mods.toml, constructs the @Mod class
// with that id, and registers on a new game bus every @EventBusSubscriber class of that mod, found among the classes
// beside the toml.
package example;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import org.tomlj.Toml;

public final class ModLoader {
    public static IEventBus load() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        String modId = Toml.parse(toml.openStream()).getArray("mods").getTable(0).getString("modId");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(f -> f.toString().endsWith(".class")).toList();
        }
        IEventBus bus = BusBuilder.builder().build();
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getDeclaredConstructor().newInstance();
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                bus.register(type);
            }
        }
        return bus;
    }
}
