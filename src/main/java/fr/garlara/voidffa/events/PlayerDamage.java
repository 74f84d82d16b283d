/*
 * Applies damage rules, treating survival mode as being in the arena. Outside the arena all damage
 * is cancelled when Lobby.Fall-damage is false. Inside, any damage except a melee ENTITY_ATTACK is
 * cancelled when Arena.Fall-damage is false.
 */
package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerDamage {

    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();
    private final Player player;

    public PlayerDamage(EntityDamageEvent event) {
        player = (Player) event.getEntity();
        if (!isInArena() && !config.getBoolean("Lobby.Fall-damage")) {
            event.setCancelled(true);
        } else if (isInArena() && !config.getBoolean("Arena.Fall-damage") && event.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
            event.setCancelled(true);
        }
        // This check runs whether or not the event was cancelled above.
        if (isInArena() && !config.getBoolean("Arena.Lose-life")) {
            player.setHealth(20.0);
        }
    }

    public boolean isInArena() {
        return player.getGameMode().equals(GameMode.SURVIVAL);
    }
}
