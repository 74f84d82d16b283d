/*
 * Loads the three YAML documents, registers one listener and the placeholder expansion on enable,
 * then serves /voidffa. Each event handler builds a new object with the event and keeps nothing,
 * so the handler classes share state only through the two static collections and the documents
 * reached via getPlugin. The documents are created once; reloadFiles refreshes them in place and
 * saveConfigFile or saveStatsFile writes them back. Any read or write failure is rethrown as
 * UncheckedIOException.
 */
package fr.garlara.voidffa;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.commands.Join;
import fr.garlara.voidffa.commands.Kit;
import fr.garlara.voidffa.commands.Reload;
import fr.garlara.voidffa.commands.Reset;
import fr.garlara.voidffa.commands.Setup;
import fr.garlara.voidffa.commands.Version;
import fr.garlara.voidffa.events.BlockBreak;
import fr.garlara.voidffa.events.BlockPlace;
import fr.garlara.voidffa.events.FoodLevelChange;
import fr.garlara.voidffa.events.InventoryClick;
import fr.garlara.voidffa.events.PlayerDamage;
import fr.garlara.voidffa.events.PlayerDamageByEntity;
import fr.garlara.voidffa.events.PlayerFall;
import fr.garlara.voidffa.events.PlayerJoin;
import fr.garlara.voidffa.events.PlayerLeave;
import fr.garlara.voidffa.utils.Placeholders;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads config.yml, messages.yml and stats.yml from the data folder, created from the shipped
 * defaults, and hands each event and each /voidffa subcommand to its class.
 */
public class VoidFFA extends JavaPlugin {

    /**
     * Blocks placed in play, the only ones arena players may break.
     */
    public static final Set<Block> placedBlocks = new HashSet<>();

    /**
     * Each hit player's last attacker, for the escape protection and void deaths.
     */
    public static final Map<Player, Player> playerHit = new HashMap<>();

    /**
     * Set as the first step of onEnable; getPlugin returns null until then.
     */
    private static VoidFFA plugin;

    private YamlDocument configFile;
    private YamlDocument messagesFile;
    private YamlDocument statsFile;

    public static VoidFFA getPlugin() { return plugin; }

    @Override
    public void onEnable() {
        // Assigned before anything else, so getPlugin already answers while the files load and the
        // listener and placeholders register.
        plugin = this;
        // A failing load throws out of onEnable here, before any listener or placeholder is
        // registered.
        configFile = load("config.yml");
        messagesFile = load("messages.yml");
        statsFile = load("stats.yml");

        // One anonymous listener serves every event type below, all registered under this plugin.
        getServer().getPluginManager().registerEvents(new Listener() {

            @EventHandler
            public void onBlockBreak(BlockBreakEvent event) { new BlockBreak(event); }

            @EventHandler
            public void onBlockPlace(BlockPlaceEvent event) { new BlockPlace(event); }

            @EventHandler
            public void onFoodLevelChange(FoodLevelChangeEvent event) { new FoodLevelChange(event); }

            @EventHandler
            public void onInventoryClick(InventoryClickEvent event) { new InventoryClick(event); }

            @EventHandler
            public void onPlayerDamage(EntityDamageEvent event) {
                // Damage to any other entity is ignored; the damage-by-entity handler below has no
                // such check.
                if (event.getEntity() instanceof Player) {
                    new PlayerDamage(event);
                }
            }

            @EventHandler
            public void onPlayerDamageByEntity(EntityDamageByEntityEvent event) { new PlayerDamageByEntity(event); }

            // Every move goes to PlayerFall, not only downward ones, so that class sees each
            // position change.
            @EventHandler
            public void onPlayerMove(PlayerMoveEvent event) { new PlayerFall(event); }

            @EventHandler
            public void onPlayerJoin(PlayerJoinEvent event) { new PlayerJoin(event); }

            @EventHandler
            public void onPlayerQuit(PlayerQuitEvent event) { new PlayerLeave(event); }

        }, this);

        new Placeholders().register();
    }

    /**
     * Hands /voidffa &lt;join|kit|reset|reload|setup|version&gt; to its class; anything else gives
     * the usage.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false makes Bukkit answer with the command's usage, as it does for an unknown
        // subcommand below.
        if (args.length == 0) {
            return false;
        }
        // Lowercased first, so "JOIN" and "Join" both reach the join case.
        switch (args[0].toLowerCase()) {
            // Join, Kit and Reset get the whole argument array, so they can read a target name
            // from args[1] or later; reload, setup and version take only the sender.
            case "join" -> new Join(sender, args);
            case "kit" -> new Kit(sender, args);
            case "reset" -> new Reset(sender, args);
            case "reload" -> new Reload(sender);
            case "setup" -> new Setup(sender);
            case "version" -> new Version(sender);
            default -> {
                return false;
            }
        }
        // True for every known subcommand, even when its handler refuses the sender, so the usage
        // is shown only for an empty or unknown subcommand.
        return true;
    }

    public YamlDocument getConfigFile() { return configFile; }

    public YamlDocument getStatsFile() { return statsFile; }

    /**
     * A message from messages.yml with its '&' colour codes translated.
     */
    public String getMessage(String path) { return ChatColor.translateAlternateColorCodes('&', messagesFile.getString(path)); }

    public void sendBroadcast(String message) { getServer().broadcastMessage(message); }

    public void saveConfigFile() { save(configFile); }

    public void saveStatsFile() { save(statsFile); }

    /**
     * Reloads the three files in place, so the documents the other classes hold stay current.
     */
    public void reloadFiles() {
        // Reloaded in order; if one throws, the documents after it keep their old contents.
        try {
            configFile.reload();
            messagesFile.reload();
            statsFile.reload();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The bundled resource of the same name is the default, so a file missing from the data folder
     * is created from it.
     */
    private YamlDocument load(String name) {
        try {
            return YamlDocument.create(new File(getDataFolder(), name), getResource(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the document back to the file it was created from.
     */
    private static void save(YamlDocument file) {
        try {
            file.save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
