// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);
}
