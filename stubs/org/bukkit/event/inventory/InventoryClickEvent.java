// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * A click on a slot of the top inventory of a view.
 */
public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int slot, ClickType click) {
        this.view = view;
        this.slot = slot;
        this.click = click;
    }

    public Inventory getInventory() { return view.getTopInventory(); }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }

    public int getSlot() { return slot; }

    public ClickType getClick() { return click; }
}
