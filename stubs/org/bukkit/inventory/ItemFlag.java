// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES
}
