// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

    String getName();

    Location getSpawnLocation();

    Block getBlockAt(int x, int y, int z);
}
