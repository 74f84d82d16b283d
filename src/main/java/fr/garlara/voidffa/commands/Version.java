/*
 * When the Commands.Version.Permission check passes or that setting is "none", it replies with
 * General.Version with {version} replaced by the version from the plugin description.
 */
package fr.garlara.voidffa.commands;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.command.CommandSender;

public class Version {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public Version(CommandSender sender) {
        if (sender.hasPermission(config.getString("Commands.Version.Permission")) || config.getString("Commands.Version.Permission").equalsIgnoreCase("none")) {
            sender.sendMessage(plugin.getMessage("General.Version").replace("{version}", plugin.getDescription().getVersion()));
        } else {
            sender.sendMessage(plugin.getMessage("General.No-permission"));
        }
    }
}
