// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a few of the methods that Bukkit's Server has.
 */
public interface Server {

    World getWorld(String name);

    Player getPlayer(String name);

    OfflinePlayer getOfflinePlayer(String name);

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    int broadcastMessage(String message);
}
