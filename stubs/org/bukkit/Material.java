// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit;

public enum Material {
    AIR, STONE, BOOK, BEACON, EGG, IRON_SWORD, WATER_BUCKET, DARK_OAK_DOOR_ITEM
}
