// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class Registry<T> {
    private final List<T> entries = new ArrayList<>();

    /**
     * Takes no key, unlike Minecraft's static register.
     */
    public <V extends T> V register(V value) {
        entries.add(value);
        return value;
    }

    public int getId(T value) { return entries.indexOf(value); }
}
