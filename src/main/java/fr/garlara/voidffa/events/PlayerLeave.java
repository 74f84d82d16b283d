/*
 * Treats leaving mid-fight as a death when Arena.Escape-protection.Enable is on. The last attacker
 * from VoidFFA.playerHit gets a kill and a higher streak, the leaver gets a death and a streak of
 * zero, and the map entry is dropped. Unlike a fall death, this runs no commands or messages.
 */
package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;
import fr.garlara.voidffa.utils.Data;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeave {
    public PlayerLeave(final PlayerQuitEvent event) {
        final YamlDocument config = VoidFFA.getPlugin().getConfigFile();
        if (!config.getBoolean("Lobby.Default-messages"))
            event.setQuitMessage("");

        final Player player = event.getPlayer();

        // If the escape protection is enabled and the player was in a fight, give kills/deaths to the players.
        if (config.getBoolean("Arena.Escape-protection.Enable") && VoidFFA.playerHit.containsKey(player) && player.getGameMode().equals(GameMode.SURVIVAL)) {
            Player lastDamager = VoidFFA.playerHit.get(player);

            Data playerStats = new Data(player.getUniqueId().toString());
            Data damagerStats = new Data(lastDamager.getUniqueId().toString());

            damagerStats.setKills(damagerStats.getKills() + 1);
            damagerStats.setKillstreak(damagerStats.getKillstreak() + 1);

            // Same rule as a fall kill: the best streak is raised only when the new streak beats
            // it.
            if (damagerStats.getBestKillstreak() < damagerStats.getKillstreak())
                damagerStats.setBestKillstreak(damagerStats.getKillstreak());

            playerStats.setDeaths(playerStats.getDeaths() + 1);
            playerStats.setKillstreak(0);

            // Remove the player since he left.
            VoidFFA.playerHit.remove(player);
        }
    }
}
