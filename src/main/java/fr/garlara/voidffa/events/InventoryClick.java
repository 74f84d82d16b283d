/*
 * Routes clicks in the plugin's setup menus. The constructor copies the inventory, its title, the
 * player, the click type and the slot into fields. It acts only when the click lands in the top
 * inventory, then picks a handler by comparing the title with the titles of newly built Main,
 * Spawns and Kits menus. The Main menu runs lobby, spawn, kit and limit setup from the player's
 * current location. Spawns and Kits list config entries that are updated in place or deleted, and
 * each list reopens so it is rebuilt from the saved config.
 */
package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.menus.Kits;
import fr.garlara.voidffa.menus.Main;
import fr.garlara.voidffa.menus.Spawns;
import fr.garlara.voidffa.utils.Kit;
import fr.garlara.voidffa.utils.Limit;
import fr.garlara.voidffa.utils.Lobby;
import fr.garlara.voidffa.utils.Spawn;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClick {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();
    private final Inventory inventory;
    private final String title;
    private final Player player;
    private final ClickType click;
    private final Integer slot;

    public InventoryClick(InventoryClickEvent event) {
        inventory = event.getInventory();
        title = inventory.getTitle();
        player = (Player) event.getWhoClicked();
        click = event.getClick();
        slot = event.getSlot();
        // Only clicks in the menu itself count, not in the player's own inventory below it.
        if (inventory.equals(event.getClickedInventory())) {
            handleMenu();
        }
    }

    /**
     * These are separate ifs, not an else chain, so a title that matched several menus would run
     * each matching handler.
     */
    private void handleMenu() {
        if (title.equals(new Main().getTitle())) {
            handleSetupMenu();
        }
        if (title.equals(new Spawns().getTitle())) {
            handleSpawnsMenu();
        }
        if (title.equals(new Kits().getTitle())) {
            handleKitsMenu();
        }
    }

    /**
     * Slot 0 reloads the files, 1 sets the lobby, 2 adds spawns or lists them, 3 creates kits or
     * lists them, and 4 sets the limit height. Other slots do nothing.
     */
    private void handleSetupMenu() {
        switch (slot) {
            case 0 -> {
                player.closeInventory();
                plugin.reloadFiles();
                player.sendMessage(plugin.getMessage("General.Reload"));
            }
            case 1 -> {
                new Lobby().create(player.getWorld().getName(), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), player.getLocation().getYaw(), player.getLocation().getPitch());
                player.closeInventory();
                player.sendMessage(plugin.getMessage("Setup.Lobby-set"));
            }
            case 2 -> {
                if (click.isLeftClick()) {
                    // Once the Spawns section holds 26 keys, no more spawns can be added.
                    if (config.getSection("Spawns").getKeys().size() >= 26) {
                        player.closeInventory();
                        player.sendMessage(plugin.getMessage("Setup.Spawns-limit"));
                    } else {
                        new Spawn().create(player.getWorld().getName(), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), player.getLocation().getYaw(), player.getLocation().getPitch());
                        // organize runs right after create, so the new spawn is in place before
                        // the menu shows it.
                        new Spawn().organize();
                        player.closeInventory();
                        player.sendMessage(plugin.getMessage("Setup.Spawn-set"));
                    }
                } else if (click.isRightClick()) {
                    new Spawns().open(player);
                }
            }
            case 3 -> {
                if (click.isLeftClick()) {
                    new Kit().create(player);
                } else if (click.isRightClick()) {
                    new Kits().open(player);
                }
            }
            case 4 -> {
                // Only the player's Y coordinate is stored as the limit.
                new Limit().set(player.getLocation().getY());
                player.closeInventory();
                player.sendMessage(plugin.getMessage("Setup.Limit-set"));
            }
            default -> {
            }
        }
    }

    private void handleSpawnsMenu() {
        // Slot 0 goes back to the Main menu.
        if (slot == 0) {
            new Main().open(player);
        } else if (slot > 0 && config.getSection("Spawns").contains(slot.toString())) {
            if (click.isLeftClick()) {
                new Spawn().update(slot, player.getWorld().getName(), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), player.getLocation().getYaw(), player.getLocation().getPitch());
                player.closeInventory();
                player.sendMessage(plugin.getMessage("Setup.Spawn-set"));
            } else if (click.isRightClick()) {
                // The entry is removed, the config is saved, then organize runs before the menu
                // reopens, so the list shows the saved state.
                config.remove("Spawns." + slot);
                plugin.saveConfigFile();
                new Spawn().organize();
                new Spawns().open(player);
            }
        }
    }

    private void handleKitsMenu() {
        if (slot == 0) {
            new Main().open(player);
        } else if (slot > 0 && inventory.getItem(slot) != null && config.contains("Kits." + ChatColor.stripColor(inventory.getItem(slot).getItemMeta().getDisplayName()))) {
            if (click.isLeftClick()) {
                new Kit().setDefault(ChatColor.stripColor(inventory.getItem(slot).getItemMeta().getDisplayName()));
                new Kits().open(player);
            } else if (click.isRightClick()) {
                config.remove("Kits." + ChatColor.stripColor(inventory.getItem(slot).getItemMeta().getDisplayName()));
                plugin.saveConfigFile();
                new Kits().open(player);
            }
        }
    }
}
