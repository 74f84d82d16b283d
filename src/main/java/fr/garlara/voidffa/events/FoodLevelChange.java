package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.GameMode;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Outside creative mode, hunger is cancelled when either the lobby or the arena setting disables
 * it; neither setting checks where the player is.
 */
public class FoodLevelChange {

    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public FoodLevelChange(FoodLevelChangeEvent event) {
        if (!config.getBoolean("Lobby.Lose-hunger") && event.getEntity().getGameMode() != GameMode.CREATIVE) {
            event.setCancelled(true);
        } else if (!config.getBoolean("Arena.Lose-hunger") && event.getEntity().getGameMode() != GameMode.CREATIVE) {
            event.setCancelled(true);
        }
    }
}
