/*
 * Calls reloadFiles and confirms when the sender holds Commands.Reload.Permission or that setting
 * is "none" in any case. Otherwise it replies with the no-permission message.
 */
package fr.garlara.voidffa.commands;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.command.CommandSender;

public class Reload {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public Reload(CommandSender sender) {
        if (sender.hasPermission(config.getString("Commands.Reload.Permission")) || config.getString("Commands.Reload.Permission").equalsIgnoreCase("none")) {
            plugin.reloadFiles();
            sender.sendMessage(plugin.getMessage("General.Reload"));
        } else {
            sender.sendMessage(plugin.getMessage("General.No-permission"));
        }
    }
}
