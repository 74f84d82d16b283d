/*
 * Resets stored player data. With two or more arguments the second one names the player whose Data
 * record is cleared, guarded by Commands.Reset-other.Permission. With exactly one argument the
 * sender resets their own record, guarded by Commands.Reset.Permission. A setting of "none" lets
 * anyone through. The console can reset others but has no record of its own.
 */
package fr.garlara.voidffa.commands;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.utils.Data;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reset {
    
    private final VoidFFA plugin = VoidFFA.getPlugin();
    
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();
    
    public Reset(CommandSender sender, String[] args) {
        // The other-player form is checked first. The name is turned into a UUID, and the data is
        // reset only if a record exists for it. A sender who gives two arguments without
        // Reset-other gets no-permission, because the self form needs exactly one argument.
        if ((args.length >= 2 && sender.hasPermission(config.getString("Commands.Reset-other.Permission"))) || (args.length >= 2 && config.getString("Commands.Reset-other.Permission").equalsIgnoreCase("none"))) {
            OfflinePlayer selectedPlayer = Bukkit.getOfflinePlayer(args[1]);
            String selectedPlayerUuid = selectedPlayer.getUniqueId().toString();
            Data selectedPlayerData = new Data(selectedPlayerUuid);
            if (selectedPlayerData.exists()) {
                selectedPlayerData.reset();
                sender.sendMessage(plugin.getMessage("General.Reset-other").replace("{player}", args[1]));
            } else {
                sender.sendMessage(plugin.getMessage("General.Invalid-player"));
            }
        } else if ((args.length == 1 && sender.hasPermission(config.getString("Commands.Reset.Permission"))) || (args.length == 1 && config.getString("Commands.Reset.Permission").equalsIgnoreCase("none"))) {
            // The console can pass the permission check here, but it has no UUID to reset.
            if (sender instanceof Player player) {
                new Data(player.getUniqueId().toString()).reset();
                sender.sendMessage(plugin.getMessage("General.Reset"));
            } else {
                sender.sendMessage(plugin.getMessage("General.Not-player"));
            }
        } else {
            sender.sendMessage(plugin.getMessage("General.No-permission"));
        }
    }
}
