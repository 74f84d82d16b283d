/*
 * Handles one player move: a drop below Y 0 outside the arena can send the player to the lobby,
 * and a drop below the arena limit counts as a death. All the work happens in the constructor. It
 * reads the last attacker from the shared VoidFFA.playerHit map, updates both players' Data
 * records, then runs the configured kill, death and killstreak commands and messages through
 * execute. Being in the arena depends only on survival mode, so the switch to adventure mode on
 * death takes the player out of the arena for later moves.
 */
package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.utils.Data;
import fr.garlara.voidffa.utils.Limit;
import fr.garlara.voidffa.utils.Lobby;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerFall {
    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = plugin.getConfigFile();
    private final Player player;

    public PlayerFall(final PlayerMoveEvent event) {
        player = event.getPlayer();

        // Uses the current world's spawn when no lobby is saved; Lobby is created twice, once to
        // check and once to read.
        final Location lobby = new Lobby().isSet() ? new Lobby().get() : player.getWorld().getSpawnLocation();

        // Outside the arena the floor is a fixed Y 0, and the teleport also needs
        // Lobby.Void-teleport to be on. Inside the arena the threshold comes from Limit, so with a
        // limit of 40 a move to Y 39.5 counts as a death.
        if (!isInArena() && voidTeleportEnabled() && event.getTo().getY() <= 0.0) {
            player.teleport(lobby);
        } else if (isInArena() && event.getTo().getY() <= new Limit().get()) {
            // Null when nobody hit the player; the player is still reset and sent to the lobby,
            // but no stats, commands or messages follow.
            Player killer = VoidFFA.playerHit.get(player);

            // Clear the inventory, set the gamemode to adventure and return in the lobby.
            player.getInventory().clear();
            // Leaving survival mode also makes isInArena false, so this player's later moves take
            // the lobby branch and do not count a second death.
            player.setGameMode(GameMode.ADVENTURE);
            player.teleport(lobby);

            // If there was a killer, apply stats.
            if (killer != null) {
                Data playerStats = new Data(player.getUniqueId().toString());
                Data killerStats = new Data(killer.getUniqueId().toString());

                // The streak is raised before the best-streak check and the killstreak check
                // below, so a first kill is already counted as a streak of 1 there.
                killerStats.setKills(killerStats.getKills() + 1); // Killer stats set.
                killerStats.setKillstreak(killerStats.getKillstreak() + 1);

                // The best streak only grows: with a best of 4 and a new streak of 5 it becomes 5,
                // and with a best of 7 it stays 7.
                if (killerStats.getBestKillstreak() < killerStats.getKillstreak())
                    killerStats.setBestKillstreak(killerStats.getKillstreak());

                playerStats.setDeaths(playerStats.getDeaths() + 1); // Victim stats set.
                playerStats.setKillstreak(0);

                // Kill commands and chat.
                if (!config.getList("Arena.Kill.Commands").isEmpty())
                    for (Object command : config.getList("Arena.Kill.Commands"))
                        execute(command.toString(), player, killer);

                // A global message goes to everyone through sendBroadcast; otherwise only the
                // killer sees the kill text, while the death text below goes only to the victim.
                if (config.getBoolean("Arena.Kill.Chat.Enable")) {
                    if (config.getBoolean("Arena.Kill.Chat.Global"))
                        plugin.sendBroadcast(plugin.getMessage("Arena.On-kill").replace("{killed}", player.getDisplayName()).replace("{killer}", killer.getDisplayName()));
                    else
                        killer.sendMessage(plugin.getMessage("Arena.On-kill").replace("{killed}", player.getDisplayName()).replace("{killer}", killer.getDisplayName()));
                }

                // Death commands and chat.
                if (!config.getList("Arena.Death.Commands").isEmpty())
                    for (Object command : config.getList("Arena.Death.Commands"))
                        execute(command.toString(), player, killer);

                if (config.getBoolean("Arena.Death.Chat.Enable")) {
                    if (config.getBoolean("Arena.Death.Chat.Global"))
                        plugin.sendBroadcast(plugin.getMessage("Arena.On-death").replace("{killed}", player.getDisplayName()).replace("{killer}", killer.getDisplayName()));
                    else
                        player.sendMessage(plugin.getMessage("Arena.On-death").replace("{killed}", player.getDisplayName()).replace("{killer}", killer.getDisplayName()));
                }

                // Killstreak commands and chat.
                if (config.getInt("Arena.Killstreak.Amount") > 0 && killerStats.getKillstreak() % config.getInt("Arena.Killstreak.Amount") == 0) {
                    // Reached only when Arena.Killstreak.Amount is positive, which also keeps the
                    // modulo from dividing by zero, and the new streak is a multiple of it: with
                    // 5, streaks 5, 10 and 15 trigger, but 6 does not.
                    if (!config.getList("Arena.Killstreak.Commands").isEmpty())
                        for (Object command : config.getList("Arena.Killstreak.Commands"))
                            execute(command.toString(), player, killer);

                    if (config.getBoolean("Arena.Killstreak.Chat.Enable")) {
                        if (config.getBoolean("Arena.Killstreak.Chat.Global"))
                            plugin.sendBroadcast(plugin.getMessage("Arena.On-killstreak").replace("{killer}", killer.getDisplayName()).replace("{killstreak}", Integer.toString(killerStats.getKillstreak())));
                        else
                            killer.sendMessage(plugin.getMessage("Arena.On-killstreak").replace("{killer}", killer.getDisplayName()).replace("{killstreak}", Integer.toString(killerStats.getKillstreak())));
                    }
                }

                // Remove the player since he died.
                VoidFFA.playerHit.remove(player);
            }
        }
    }

    /**
     * Executes a configured command.
     * @param command the command, prefixed with who runs it
     * @param killed Dead player
     * @param killer Killer player
     */
    private void execute(String command, Player killed, Player killer) {
        // The prefix match ignores case, so [CONSOLE] also works. The prefix is cut by length and
        // the rest trimmed before {killed} and {killer} become display names. A command with none
        // of the three prefixes is skipped, and "[killer] say {killed} fell" makes the killer run
        // say with the victim's name.
        if (command.toLowerCase().startsWith("[console]")) // Run by the console
            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command.substring("[console]".length()).trim().replace("{killed}", killed.getDisplayName()).replace("{killer}", killer.getDisplayName()));
        else if (command.toLowerCase().startsWith("[killed]")) // Run by the dead player
            killed.performCommand(command.substring("[killed]".length()).trim().replace("{killed}", killed.getDisplayName()).replace("{killer}", killer.getDisplayName()));
        else if (command.toLowerCase().startsWith("[killer]")) // Run by the killer
            killer.performCommand(command.substring("[killer]".length()).trim().replace("{killed}", killed.getDisplayName()).replace("{killer}", killer.getDisplayName()));
    }

    /**
     * Survival mode alone marks a player as in the arena; the lobby uses adventure mode.
     */
    public boolean isInArena() {
        return player.getGameMode().equals(GameMode.SURVIVAL);
    }

    /**
     * Read from the config on every call rather than cached.
     */
    public boolean voidTeleportEnabled() {
        return config.getBoolean("Lobby.Void-teleport");
    }
}
