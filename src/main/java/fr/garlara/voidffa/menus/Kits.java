/*
 * Builds a 27-slot kits menu once, in the constructor: a back button in slot 0, then one book per
 * key under the Kits config section, placed from slot 1 in key order. The kit marked Default gets
 * one extra lore line. The menu is a snapshot of the config when built, so later changes show only
 * in a new instance; open shows it and getTitle returns its colored title.
 */
package fr.garlara.voidffa.menus;

import dev.dejvokep.boostedyaml.YamlDocument;
import dev.dejvokep.boostedyaml.block.implementation.Section;
import fr.garlara.voidffa.VoidFFA;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kits {
    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = plugin.getConfigFile();

    private final String title;
    private final Inventory menu;

    public Kits() {
        // The '&' codes are translated here, so the stored title holds the final colored text.
        title = getColor("&5&lVoidFFA &b- Kits");

        menu = Bukkit.createInventory(null, 27, title);

        // Return back.
        ItemStack back = new ItemStack(Material.DARK_OAK_DOOR_ITEM);
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setDisplayName(getColor("&c&lBack"));
        back.setItemMeta(backMeta);

        menu.setItem(0, back);

        // Each key is one kit; with zero kits only the back button is shown.
        int kitCount = config.getSection("Kits").getKeys().size();
        if (kitCount > 0) {
            int currentSlot = 1;
            for (Object key : config.getSection("Kits").getKeys()) {
                Section data = config.getSection("Kits").getSection(key.toString());

                ItemStack item = new ItemStack(Material.BOOK);
                ItemMeta itemMeta = item.getItemMeta();
                itemMeta.setDisplayName(getColor("&f&l" + data.getNameAsString()));

                List<String> itemLore;
                // Compared with Boolean true, so only a stored true value marks the default kit.
                if (data.get("Default").equals(true))  {
                    itemLore = List.of(
                            getColor("&aThis is the default kit."),
                            "",
                            getColor("&a&lLeft-Click ❯&r Set as default"),
                            getColor("&6&lRight-Click ❯&r Remove")
                    );
                } else {
                    itemLore = List.of(
                            "",
                            getColor("&a&lLeft-Click ❯&r Set as default"),
                            getColor("&6&lRight-Click ❯&r Remove")
                    );
                }

                itemMeta.setLore(itemLore);
                item.setItemMeta(itemMeta);

                // Books take slots one after another, so the third kit key lands in slot 3.
                menu.setItem(currentSlot, item);

                currentSlot++;
            }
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
