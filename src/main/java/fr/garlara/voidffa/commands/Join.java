/*
 * Handles the join command, which puts a player into the arena. With exactly one argument a player
 * joins themselves. With two or more arguments the second one names an online player to send in,
 * and the console can only use this form. Each form is guarded by a permission path in the config,
 * and the value "none" in any case lets every sender through. A player already in survival mode
 * counts as being in the arena and is refused. A new Arena is built for each call and used only
 * when isSetup reports it ready.
 */
package fr.garlara.voidffa.commands;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.utils.Arena;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Join {

    public Join(CommandSender sender, String[] args) {
        VoidFFA plugin = VoidFFA.getPlugin();
        YamlDocument config = plugin.getConfigFile();
        if (sender instanceof Player player) {
            // The self-join form needs exactly one argument. A player who gives one argument but
            // lacks this permission does not reach the other-player branch, because that branch
            // needs two or more arguments, so they get the no-permission reply.
            if ((args.length == 1 && player.hasPermission(config.getString("Commands.Join.Permission"))) || (args.length == 1 && config.getString("Commands.Join.Permission").equalsIgnoreCase("none"))) {
                if (player.getGameMode() == GameMode.SURVIVAL) {
                    player.sendMessage(plugin.getMessage("Arena.Already-in"));
                } else {
                    Arena arena = new Arena();
                    if (arena.isSetup()) {
                        arena.join(player);
                    } else {
                        player.sendMessage(plugin.getMessage("Setup.Invalid-setup"));
                    }
                }
            } else if ((args.length >= 2 && player.hasPermission(config.getString("Commands.Join-other.Permission"))) || (args.length >= 2 && config.getString("Commands.Join-other.Permission").equalsIgnoreCase("none"))) {
                // Bukkit.getPlayer only matches online players, so an offline or unknown name
                // gives null and the invalid-player reply.
                Player selectedPlayer = Bukkit.getPlayer(args[1]);
                if (selectedPlayer == null) {
                    player.sendMessage(plugin.getMessage("General.Invalid-player"));
                } else {
                    Arena arena = new Arena();
                    if (arena.isSetup()) {
                        if (selectedPlayer.getGameMode() == GameMode.SURVIVAL) {
                            // The {player} placeholder is filled with the name exactly as typed,
                            // not the name of the player found.
                            player.sendMessage(plugin.getMessage("Arena.Already-in-other").replace("{player}", args[1]));
                        } else {
                            arena.join(selectedPlayer);
                        }
                    } else {
                        player.sendMessage(plugin.getMessage("Setup.Invalid-setup"));
                    }
                }
            } else {
                player.sendMessage(plugin.getMessage("General.No-permission"));
            }
        } else {
            // The console reaches the other-player path without any permission setting being read.
            // With one argument it has no player of its own to send in.
            if (args.length == 1) {
                sender.sendMessage(plugin.getMessage("General.Not-player"));
            } else {
                Player selectedPlayer = Bukkit.getPlayer(args[1]);
                if (selectedPlayer == null) {
                    sender.sendMessage(plugin.getMessage("General.Invalid-player"));
                } else {
                    Arena arena = new Arena();
                    if (arena.isSetup()) {
                        if (selectedPlayer.getGameMode() == GameMode.SURVIVAL) {
                            sender.sendMessage(plugin.getMessage("Arena.Already-in-other").replace("{player}", args[1]));
                        } else {
                            arena.join(selectedPlayer);
                        }
                    } else {
                        sender.sendMessage(plugin.getMessage("Setup.Invalid-setup"));
                    }
                }
            }
        }
    }
}
