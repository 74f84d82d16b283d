package fr.garlara.voidffa;

import java.io.File;
import java.util.List;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInSender;
import standin.StandInServer;

/**
 * Starts the plug-in through the stand-in server on an empty folder before each test.
 */
abstract class PluginTest {

    @TempDir
    File folder;

    StandInServer server;

    StandInServer.Console console;

    VoidFFA plugin;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder);
        console = server.getConsoleSender();
        plugin = VoidFFA.getPlugin();
    }

    StandInPlayer op(String name) {
        // The player is opped before joining, so they hold the setup permission from the start.
        server.dispatchCommand(server.getConsoleSender(), "op " + name);
        return server.join(name);
    }

    void click(StandInPlayer player, int slot, ClickType click) { server.callEvent(new InventoryClickEvent(player.getOpenInventory(), slot, click)); }

    /**
     * Opens the setup menu and clicks one of its slots.
     */
    void setup(StandInPlayer admin, int slot, ClickType click) {
        admin.chat("/voidffa setup");
        click(admin, slot, click);
    }

    Location at(double x, double y, double z) { return new Location(server.getWorld("world"), x, y, z, 0, 0); }

    /**
     * Makes a kit, through the setup menu and the chat, from an inventory holding one item; the kit
     * is written on the next tick.
     */
    void createKit(StandInPlayer admin, String name, Material material) { createKit(admin, name, new ItemStack(material)); }

    void createKit(StandInPlayer admin, String name, ItemStack item) {
        // Cleared first, so the kit holds only the given item.
        admin.getInventory().clear();
        admin.getInventory().setItem(0, item);
        setup(admin, 3, ClickType.LEFT);
        admin.chat(name);
        server.tick(1);
        // Cleared again, so the item does not end up in later kits.
        admin.getInventory().clear();
    }

    /**
     * Sets the arena up through the setup menu: the lobby at (0, 100, 0), one spawn at (10, 70, 10)
     * and the default kit "warrior", an iron sword; returns the operator who did it.
     */
    StandInPlayer setUpArena() {
        StandInPlayer admin = op("Admin");
        admin.teleport(at(0, 100, 0));
        // Slot 1 sets the lobby and slot 2 adds a spawn, each at the operator's position.
        setup(admin, 1, ClickType.LEFT);
        admin.teleport(at(10, 70, 10));
        setup(admin, 2, ClickType.LEFT);
        createKit(admin, "warrior", Material.IRON_SWORD);
        // Right-clicking slot 3 opens the kits menu. Left-clicking its slot 1 makes the first kit,
        // "warrior", the default.
        setup(admin, 3, ClickType.RIGHT);
        click(admin, 1, ClickType.LEFT);
        return admin;
    }

    String message(String path) { return plugin.getMessage(path); }

    static String placeholder(OfflinePlayer player, String params) { return PlaceholderExpansion.getRegistered("voidffa").onRequest(player, params); }

    static String name(StandInPlayer player, int slot) { return ChatColor.stripColor(player.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getDisplayName()); }

    /**
     * The first line of the lore of an item in the player's open menu, without colours.
     */
    static String lore(StandInPlayer player, int slot) { return ChatColor.stripColor(player.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getLore().get(0)); }

    static String last(StandInSender sender) {
        List<String> messages = sender.getMessages();
        // Throws if the sender has had no message yet.
        return messages.get(messages.size() - 1);
    }
}
