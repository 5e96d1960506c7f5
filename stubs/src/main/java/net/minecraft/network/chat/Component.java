// Stand-in: a translated text, resolved through the lang files.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.ChatFormatting;

public final class Component {

    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;
    private final Style style;

    private Component(String key, Object[] args, Style style) {
        this.key = key;
        this.args = args;
        this.style = style;
    }

    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) {
        var in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args, new Style(null)); }
    public Component withStyle(ChatFormatting format) { return new Component(key, args, new Style(format)); }

    public Style getStyle() { return style; }

    public String getString() {
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Uses Java's full printf rules, whereas the game's translations fill only %s and %n$s
        // placeholders.
        return String.format(Locale.ROOT, LANGUAGE.getOrDefault(key, key), resolved);
    }
}
