// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

    String getName();

    UUID getUniqueId();
}
