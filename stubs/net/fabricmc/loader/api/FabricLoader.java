// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath and calls its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public final List<String> mods = new ArrayList<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    /** The game folder's config/, made if missing; the game folder is the working folder. */
    public Path getConfigDir() {
        Path config = Path.of("config");
        config.toFile().mkdirs();
        return config;
    }

    /** Every "main" entrypoint's onInitialize, then every "client" one's onInitializeClient. */
    public void launch() throws Exception {
        List<JsonObject> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                mods.add(mod.get("id").getAsString());
                entrypoints.add(mod.getAsJsonObject("entrypoints"));
            }
        }
        for (String kind : new String[] { "main", "client" }) {
            for (JsonObject e : entrypoints) {
                if (!e.has(kind)) continue;
                // Each entrypoint must be a plain class name string here. Fabric Loader also
                // accepts objects with a value and an adapter, and method or field references,
                // which this loop rejects.
                for (JsonElement name : e.getAsJsonArray(kind)) {
                    Object mod = Class.forName(name.getAsString()).getConstructor().newInstance();
                    if (kind.equals("main")) ((ModInitializer) mod).onInitialize();
                    else ((ClientModInitializer) mod).onInitializeClient();
                }
            }
        }
    }
}
