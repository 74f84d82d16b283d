// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT;

    public boolean isLeftClick() { return this == LEFT; }

    public boolean isRightClick() { return this == RIGHT; }
}
