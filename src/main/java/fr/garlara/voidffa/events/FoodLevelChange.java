package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.GameMode;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Hunger is cancelled where the lobby or the arena setting disables it, survival mode meaning the
 * arena; creative mode is left alone.
 */
public class FoodLevelChange {

    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public FoodLevelChange(FoodLevelChangeEvent event) {
        if (!config.getBoolean("Lobby.Lose-hunger") && event.getEntity().getGameMode() != GameMode.CREATIVE && event.getEntity().getGameMode() != GameMode.SURVIVAL) {
            event.setCancelled(true);
        } else if (!config.getBoolean("Arena.Lose-hunger") && event.getEntity().getGameMode() == GameMode.SURVIVAL) {
            event.setCancelled(true);
        }
    }
}
