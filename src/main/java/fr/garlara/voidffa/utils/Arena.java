/*
 * Puts a player into the arena once a lobby, at least one spawn and exactly one default kit are
 * configured: survival mode, empty inventory, a random spawn, then the player's saved kit.
 */
package fr.garlara.voidffa.utils;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class Arena {

    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public boolean isSetup() { return new Lobby().isSet() && config.getSection("Spawns").getKeys().size() > 0 && new Kit().countDefaults() == 1; }

    public void join(Player player) {

        if(isSetup()) {

            player.setGameMode(GameMode.SURVIVAL);
            // Clearing first keeps old items in slots the kit does not fill.
            player.getInventory().clear();

            player.teleport(new Spawn().getRandom());
            new Kit().giveKit(player, new Data(player.getUniqueId().toString()).getKit());

        }

    }

}
