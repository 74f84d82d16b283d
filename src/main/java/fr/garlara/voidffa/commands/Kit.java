/*
 * Sets which kit a player uses. A player with the Kit permission names a kit as the second
 * argument to pick it for themselves, or adds a player name as the third argument to set that
 * player's kit, which also needs Kit-other. The console can only use the three-argument form. The
 * kit name is checked with utils.Kit.exists as typed, but it is stored in the player's Data in
 * lower case.
 */
package fr.garlara.voidffa.commands;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.utils.Data;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Kit {
    
    private final VoidFFA plugin = VoidFFA.getPlugin();
    
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();
    
    public Kit(CommandSender sender, String[] args) {
        // This gate requires a Player with the Kit permission, or that setting at "none". Any
        // other sender falls to the else branch, so a player holding only Kit-other gets the
        // no-permission reply.
        if ((sender.hasPermission(config.getString("Commands.Kit.Permission")) && sender instanceof Player) || (config.getString("Commands.Kit.Permission").equalsIgnoreCase("none") && sender instanceof Player)) {
            Player player = (Player) sender;
            // The outer gate already passed the same permission test, so here only the argument
            // count decides. One argument means no kit was named.
            if ((player.hasPermission(config.getString("Commands.Kit.Permission")) && args.length == 1) || (config.getString("Commands.Kit.Permission").equalsIgnoreCase("none") && args.length == 1)) {
                player.sendMessage(plugin.getMessage("Kit.Invalid-arg"));
            } else if ((player.hasPermission(config.getString("Commands.Kit.Permission")) && args.length == 2) || (config.getString("Commands.Kit.Permission").equalsIgnoreCase("none") && args.length == 2)) {
                if (new fr.garlara.voidffa.utils.Kit().exists(args[1])) {
                    // The name is stored in lower case, so "PvP" and "pvp" save the same value.
                    new Data(player.getUniqueId().toString()).setKit(args[1].toLowerCase());
                    player.sendMessage(plugin.getMessage("Kit.Selected").replace("{kit}", args[1]));
                } else {
                    player.sendMessage(plugin.getMessage("Kit.Invalid-kit"));
                }
            } else if ((player.hasPermission(config.getString("Commands.Kit-other.Permission")) && args.length == 3) || (config.getString("Commands.Kit-other.Permission").equalsIgnoreCase("none") && args.length == 3)) {
                if (new fr.garlara.voidffa.utils.Kit().exists(args[1])) {
                    // getOfflinePlayer by name always returns an object. Whether the player is
                    // real is decided by whether a Data record exists for its UUID.
                    OfflinePlayer selectedPlayer = Bukkit.getOfflinePlayer(args[2]);
                    String selectedPlayerUuid = selectedPlayer.getUniqueId().toString();
                    Data selectedPlayerData = new Data(selectedPlayerUuid);
                    if (selectedPlayerData.exists()) {
                        selectedPlayerData.setKit(args[1].toLowerCase());
                        player.sendMessage(plugin.getMessage("Kit.Selected-other").replace("{kit}", args[1]).replace("{player}", args[2]));
                    } else {
                        player.sendMessage(plugin.getMessage("General.Invalid-player"));
                    }
                }else {
                    player.sendMessage(plugin.getMessage("Kit.Invalid-kit"));
                }
            }
        } else {
            if (sender instanceof ConsoleCommandSender) {
                // The console skips every permission check, but it can only target another player.
                if (args.length == 3) {
                    if (new fr.garlara.voidffa.utils.Kit().exists(args[1])) {
                        OfflinePlayer selectedPlayer = Bukkit.getOfflinePlayer(args[2]);
                        String selectedPlayerUuid = selectedPlayer.getUniqueId().toString();
                        Data selectedPlayerData = new Data(selectedPlayerUuid);
                        if (selectedPlayerData.exists()) {
                            selectedPlayerData.setKit(args[1].toLowerCase());
                            sender.sendMessage(plugin.getMessage("Kit.Selected-other").replace("{kit}", args[1]).replace("{player}", args[2]));
                        } else {
                            sender.sendMessage(plugin.getMessage("General.Invalid-player"));
                        }
                    }else {
                        sender.sendMessage(plugin.getMessage("Kit.Invalid-kit"));
                    }
                } else {
                    sender.sendMessage(plugin.getMessage("General.Not-player"));
                }
            } else {
                sender.sendMessage(plugin.getMessage("General.No-permission"));
            }
        }
    }
    
}
