/*
 * When a player hits a player, it stores the attacker in VoidFFA.playerHit and the time in a
 * static lastHit map. It then starts a task that runs every 20 ticks, clears both entries once
 * Arena.Escape-protection.Cooldown seconds have passed since the victim's latest hit, and then
 * cancels itself.
 */
package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamageByEntity {

    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();
    /**
     * Shared by every hit, so each check counts the cooldown from the victim's last hit.
     */
    private static final Map<Player, Long> lastHit = new HashMap<>();

    public PlayerDamageByEntity(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player player && event.getDamager() instanceof Player damager) {
            VoidFFA.playerHit.put(player, damager);
            lastHit.put(player, System.currentTimeMillis());
            // The one-element array lets the lambda read its own task id, which is filled in after
            // scheduling.
            final int[] task = new int[1];
            // Forget the last attacker once the escape protection cooldown has passed, then stop
            task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(VoidFFA.getPlugin(), () -> {
                if (lastHit.containsKey(player)) {
                    long timeLastHit = System.currentTimeMillis() - lastHit.get(player);
                    // The cooldown is in seconds, so 10 means 10000 ms. Each hit starts a new
                    // task, and every task sees the newest timestamp, so none of them clears the
                    // entries early.
                    if (timeLastHit >= config.getInt("Arena.Escape-protection.Cooldown") * 1000) {
                        VoidFFA.playerHit.remove(player);
                        lastHit.remove(player);
                    }
                }
                // The task also stops when another task has already cleared this victim's entry.
                if (!lastHit.containsKey(player)) {
                    Bukkit.getScheduler().cancelTask(task[0]);
                }
            }, 20L, 20L);
        }
    }
}
