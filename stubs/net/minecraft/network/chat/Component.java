// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;

public class Component {
    private static Map<String, String> lang;
    private final String text;
    private final boolean translatable;
    private ChatFormatting style;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) { return new Component(text, false); }
    public static Component translatable(String key) { return new Component(key, true); }

    /**
     * Each call replaces the whole style, so only the last formatting is kept, while Minecraft
     * combines them.
     */
    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    @SuppressWarnings("unchecked")
    public String getString() {
        if (!translatable) return text;
        if (lang == null) {
            lang = new HashMap<>();
            for (String mod : FabricLoader.getInstance().mods) {
                var in = Component.class.getResourceAsStream("/assets/" + mod + "/lang/en_us.json");
                if (in != null) lang.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
        return lang.getOrDefault(text, text);
    }

    @Override
    public String toString() { return getString(); }
}
