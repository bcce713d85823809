// Stand-in for Minecraft's client and its integrated server: the game's start, screens, keys, clicks, frames and sounds.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final MinecraftServer server;
    public ServerPlayer player;
    public final Set<CustomPacketPayload.Type> serverChannels = new HashSet<>();
    public boolean controlDown, shiftDown, altDown;
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();

    private Minecraft(MinecraftServer server) { this.server = server; }

    /** Starts the game once per JVM: the loader runs the mods' entrypoints, then the integrated server starts. */
    public static synchronized Minecraft start() throws Exception {
        if (instance == null) {
            FabricLoader.getInstance().launch();
            instance = new Minecraft(new MinecraftServer());
        }
        return instance;
    }

    public static Minecraft getInstance() { return instance; }

    public void join(ServerPlayer player) {
        server.join(player);
        this.player = player;
        serverChannels.addAll(ServerPlayNetworking.getGlobalReceivers());
    }

    public boolean hasControlDown() { return controlDown; }
    public boolean hasShiftDown() { return shiftDown; }
    public boolean hasAltDown() { return altDown; }
    public SoundManager getSoundManager() { return soundManager; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        screen.init(427, 240);
        ScreenEvents.AFTER_INIT.listeners.forEach(l -> l.afterInit(this, screen, screen.width, screen.height));
    }

    public GuiGraphics frame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    /** Returns whether the press reached the screen. */
    public boolean keyPress(KeyEvent event) { return screen.allowKeyPress.listeners.stream().allMatch(l -> l.allowKeyPress(screen, event)); }

    /** The mouse moves to the click and a frame is drawn, then the click; returns whether it reached the screen. */
    public boolean click(MouseButtonEvent event) {
        frame((int) event.x(), (int) event.y());
        if (!screen.allowMouseClick.listeners.stream().allMatch(l -> l.allowMouseClick(screen, event))) return false;
        screen.mouseClicked(event);
        return true;
    }
}
