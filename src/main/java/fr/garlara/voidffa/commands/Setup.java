/*
 * Opens the Main setup menu for a player who holds Commands.Setup.Permission, or when that setting
 * is "none".
 */
package fr.garlara.voidffa.commands;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.menus.Main;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Setup {

    private final VoidFFA plugin = VoidFFA.getPlugin();

    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public Setup(CommandSender sender) {
        if ((sender.hasPermission(config.getString("Commands.Setup.Permission")) && sender instanceof Player) || (config.getString("Commands.Setup.Permission").equalsIgnoreCase("none") && sender instanceof Player)) {
            new Main().open((Player) sender);
        } else {
            // The console gets the not-player reply. Any other refused sender, such as a player
            // without the permission, gets no-permission.
            if (sender instanceof ConsoleCommandSender) {
                sender.sendMessage(plugin.getMessage("General.Not-player"));
            } else {
                sender.sendMessage(plugin.getMessage("General.No-permission"));
            }
        }
    }
}
