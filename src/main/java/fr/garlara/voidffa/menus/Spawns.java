/*
 * Builds a 27-slot spawn menu once, in the constructor: a back button in slot 0 and one egg per
 * spawn, showing its coordinates and world from the Spawns config section. Spawns are read by
 * number, from Spawns.1 up to the key count, not by the key names, and spawn i goes in slot i.
 * Like the other menus, it is a snapshot of the config when built.
 */
package fr.garlara.voidffa.menus;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Spawns {
    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = plugin.getConfigFile();

    private final String title;
    private final Inventory menu;

    public Spawns() {
        title = getColor("&5&lVoidFFA &b- Spawns");

        menu = Bukkit.createInventory(null, 27, title);

        // Return back.
        ItemStack back = new ItemStack(Material.DARK_OAK_DOOR_ITEM);
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setDisplayName(getColor("&c&lBack"));
        back.setItemMeta(backMeta);

        menu.setItem(0, back);

        // With zero keys the loop is skipped and only the back button shows.
        int spawnCount = config.getSection("Spawns").getKeys().size();
        if (spawnCount > 0)
            // Slots 1 to 26 are left after the back button.
            for (int i = 1; (i <= spawnCount && i < 27); i++) {
                ItemStack spawn = new ItemStack(Material.EGG);
                ItemMeta spawnMeta = spawn.getItemMeta();
                spawnMeta.setDisplayName(getColor("&f&lSpawn " + i));

                // Each number is shown with two decimals, and the world name follows in grey
                // italics.
                List<String> spawnLore = List.of(
                        getColor("&fX: " + String.format("%.2f", config.getDouble("Spawns." + i + ".X")) + " Y: " + String.format("%.2f", config.getDouble("Spawns." + i + ".Y")) + " Z: " + String.format("%.2f", config.getDouble("Spawns." + i + ".Z")) + " &7&o(" + config.getString("Spawns." + i + ".World") + ")"),
                        "",
                        getColor("&a&lLeft-Click ❯&r Update"),
                        getColor("&6&lRight-Click ❯&r Remove")
                );

                spawnMeta.setLore(spawnLore);
                spawn.setItemMeta(spawnMeta);

                // Slot and spawn number match, so clicking slot 5 refers to Spawns.5.
                menu.setItem(i, spawn);
            }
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
