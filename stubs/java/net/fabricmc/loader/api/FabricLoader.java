// Stand-in for Fabric Loader, written for this project's build; not FabricMC's code. It reads every
// fabric.mod.json on the class path for the mod ids, the entrypoints and the mixin configs.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new JsonParser().parse(reader).getAsJsonObject());
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Only ids from fabric.mod.json files count; Fabric Loader also reports built-in ids such as
     * minecraft and java.
     */
    public boolean isModLoaded(String id) {
        return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
    }

    public Set<String> getMixinConfigs() {
        var configs = new LinkedHashSet<String>();
        for (var mod : mods) {
            if (mod.has("mixins")) {
                mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
            }
        }
        return configs;
    }

    /** Creates the classes named under the key in each mod's entrypoints, in class path order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        var entrypoints = new ArrayList<T>();
        for (var mod : mods) {
            var declared = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints").getAsJsonArray(key) : null;
            for (JsonElement name : declared == null ? List.<JsonElement>of() : declared) {
                try {
                    // Entries must be class-name strings; Fabric Loader also accepts objects with
                    // an adapter and value.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Cannot create entrypoint " + name.getAsString(), exception);
                }
            }
        }
        return entrypoints;
    }
}
