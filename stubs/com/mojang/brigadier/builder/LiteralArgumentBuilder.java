// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiteralArgumentBuilder<S> {
    public final String name;
    public Command<S> command;
    public final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();

    private LiteralArgumentBuilder(String name) { this.name = name; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /**
     * A second child of the same name replaces the first here; Brigadier merges them.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.put(child.name, child);
        return this;
    }
}
