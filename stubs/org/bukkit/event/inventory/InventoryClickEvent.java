// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * A click on a raw slot of a view: the top inventory's slots first, then the bottom inventory's.
 */
public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public Inventory getInventory() { return view.getTopInventory(); }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }

    /**
     * A negative slot counts as the top here; Bukkit gives null outside the window.
     */
    public Inventory getClickedInventory() { return rawSlot < getInventory().getSize() ? getInventory() : view.getBottomInventory(); }

    public int getSlot() { return rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize(); }

    public ClickType getClick() { return click; }
}
