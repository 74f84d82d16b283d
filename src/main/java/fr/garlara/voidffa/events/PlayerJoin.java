/*
 * Prepares a joining player: it may hide the join message, sets up the player's Data record by
 * UUID, and sends the player to the lobby or the world spawn. Then it either sets adventure mode
 * with an empty inventory or warns that the arena setup is incomplete.
 */
package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.utils.Arena;
import fr.garlara.voidffa.utils.Data;
import fr.garlara.voidffa.utils.Lobby;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin {
    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = plugin.getConfigFile();

    public PlayerJoin(final PlayerJoinEvent event) {
        // An empty join message replaces the server's default line.
        if (!config.getBoolean("Lobby.Default-messages"))
            event.setJoinMessage("");

        Player player = event.getPlayer();

        // Initialize the data.
        new Data(player.getUniqueId().toString()).init();

        Location lobby = new Lobby().isSet() ? new Lobby().get() : player.getWorld().getSpawnLocation();
        player.teleport(lobby);

        // Adventure mode keeps the player out of the arena check in PlayerFall until play starts.
        if (new Arena().isSetup()) {
            player.setGameMode(GameMode.ADVENTURE);
            player.getInventory().clear();
        } else
            player.sendMessage(plugin.getMessage("Setup.Invalid-setup"));
    }
}
