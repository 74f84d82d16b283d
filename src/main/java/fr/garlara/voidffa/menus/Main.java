/*
 * Builds the nine-slot setup menu once, in the constructor, with five entries in slots 0 to 4:
 * reload, lobby, spawns, kits and the void limit. Most entries check the config when built and
 * pick a valid or invalid lore. The menu is a snapshot, so a new instance is needed after a
 * setting changes. open shows it to a player and getTitle returns its colored title.
 */
package fr.garlara.voidffa.menus;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.utils.Kit;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Main {
    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = plugin.getConfigFile();

    private final String title;
    private final Inventory menu;

    public Main() {
        title = getColor("&5&lVoidFFA &b- Setup");

        // Nine slots is one row, enough for the five entries.
        menu = Bukkit.createInventory(null, 9, title);

        // Reload menu.
        ItemStack reload = new ItemStack(Material.BOOK);
        ItemMeta reloadMeta = reload.getItemMeta();
        reloadMeta.setDisplayName(getColor("&a&lReload"));
        List<String> reloadLore = List.of(
                getColor("&fReloads all the files."),
                "",
                getColor("&a&lLeft-Click ❯&r Reload")
        );
        reloadMeta.setLore(reloadLore);
        reload.setItemMeta(reloadMeta);

        // The slot numbers fix each entry's place in the row.
        menu.setItem(0, reload);

        // Lobby setup menu.
        ItemStack lobby = new ItemStack(Material.BEACON);
        ItemMeta lobbyMeta = lobby.getItemMeta();
        lobbyMeta.setDisplayName(getColor("&b&lLobby"));
        // The lobby counts as set whenever a world name is saved; X, Y and Z are not checked on
        // their own.
        if (config.contains("Lobby.Location.World")) {
            // Coordinates are shown with two decimals, so an X of 12.346 reads 12.35, with the
            // world name after them in grey italics.
            List<String> lobbyLore = List.of(
                    getColor("&aThe lobby setup is valid."),
                    "",
                    getColor("&f• X: " + String.format("%.2f", config.getDouble("Lobby.Location.X")) + " Y: " + String.format("%.2f", config.getDouble("Lobby.Location.Y")) + " Z: " + String.format("%.2f", config.getDouble("Lobby.Location.Z")) + " &7&o(" + config.getString("Lobby.Location.World") + ")"),
                    "",
                    getColor("&a&lLeft-Click ❯&r Update")
            );
            lobbyMeta.setLore(lobbyLore);
        } else {
            List<String> lobbyLore = List.of(
                    getColor("&cThe lobby setup is invalid!"),
                    "",
                    getColor("&a&lLeft-Click ❯&r Update")
            );
            lobbyMeta.setLore(lobbyLore);
        }
        lobby.setItemMeta(lobbyMeta);

        menu.setItem(1, lobby);

        // Spawns setup menu.
        ItemStack spawns = new ItemStack(Material.EGG);
        ItemMeta spawnsMeta = spawns.getItemMeta();
        spawnsMeta.setDisplayName(getColor("&6&lSpawns"));
        // Both branches show the same total and actions; only the first line differs, valid with
        // at least one spawn key and invalid with none.
        if (config.getSection("Spawns").getKeys().size() > 0) {
            List<String> spawnsLore = List.of(
                    getColor("&aThe spawn setup is valid."),
                    "",
                    getColor("&fTotal: " + config.getSection("Spawns").getKeys().size()),
                    "",
                    getColor("&a&lLeft-Click ❯&r Add"),
                    getColor("&6&lRight-Click ❯&r Manage")
            );
            spawnsMeta.setLore(spawnsLore);
        } else {
            List<String> spawnsLore = List.of(
                    getColor("&cThe spawn setup is invalid."),
                    "",
                    getColor("&fTotal: " + config.getSection("Spawns").getKeys().size()),
                    "",
                    getColor("&a&lLeft-Click ❯&r Add"),
                    getColor("&6&lRight-Click ❯&r Manage")
            );
            spawnsMeta.setLore(spawnsLore);
        }
        spawns.setItemMeta(spawnsMeta);

        menu.setItem(2, spawns);

        // Kits setup menu.
        ItemStack kits = new ItemStack(Material.IRON_SWORD);
        ItemMeta kitsMeta = kits.getItemMeta();
        // Hides the sword's attribute lines, such as attack damage, so the tooltip shows only the
        // custom lore.
        kitsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        kitsMeta.setDisplayName(getColor("&3&lKits"));

        // Exactly one default kit is valid; zero or more than one shows the invalid text.
        if (new Kit().countDefaults() == 1) {
            List<String> kitsLore = List.of(
                    getColor("&aDefault kit set. The kit setup is valid."),
                    "",
                    getColor("&fTotal: " + config.getSection("Kits").getKeys().size()),
                    "",
                    getColor("&a&lLeft-Click ❯&r Add"),
                    getColor("&6&lRight-Click ❯&r Manage")
            );

            kitsMeta.setLore(kitsLore);
        } else {
            List<String> kitsLore = List.of(
                    getColor("&cNo default kit set! The kit setup is invalid."),
                    "",
                    getColor("&fTotal: " + config.getSection("Kits").getKeys().size()),
                    "",
                    getColor("&a&lLeft-Click ❯&r Add"),
                    getColor("&6&lRight-Click ❯&r Manage")
            );

            kitsMeta.setLore(kitsLore);
        }

        kits.setItemMeta(kitsMeta);

        menu.setItem(3, kits);

        // Limit setup menu.
        ItemStack limit = new ItemStack(Material.WATER_BUCKET);
        ItemMeta limitMeta = limit.getItemMeta();
        limitMeta.setDisplayName(getColor("&9&lLimit"));
        // Unlike the other entries, this one has no valid or invalid state and only shows the
        // saved value, with two decimals: a limit of 40 reads 40.00 in an English locale.
        List<String> limitLore = List.of(
                getColor("&fCurrent Y axis of death: " + String.format("%.2f", config.getDouble("Arena.Y-void-limit"))),
                "",
                getColor("&a&lLeft-Click ❯&r Update")
        );
        limitMeta.setLore(limitLore);
        limit.setItemMeta(limitMeta);

        menu.setItem(4, limit);
    }

    // Translates '&' color codes.
    private static String getColor(final String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public void open(final HumanEntity player) {
        player.openInventory(menu);
    }

    public String getTitle() {
        return title;
    }
}
