// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee) {
        // The cause is always ENTITY_ATTACK here; Bukkit takes it as an argument.
        super(damagee, DamageCause.ENTITY_ATTACK);
        this.damager = damager;
    }

    public Entity getDamager() { return damager; }
}
