// Part of the stand-in server that runs VoidFFA here in place of a Minecraft server; not a real server.
package standin;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * An inventory with a title, a size and items; as a player's own, the held slot is slot 0.
 */
public class StandInInventory implements PlayerInventory {

    private final String title;
    private final ItemStack[] items;

    public StandInInventory(String title, int size) {
        this.title = title;
        items = new ItemStack[size];
    }

    @Override
    public String getTitle() { return title; }

    @Override
    public int getSize() { return items.length; }

    @Override
    public ItemStack getItem(int index) { return items[index]; }

    @Override
    public void setItem(int index, ItemStack item) { items[index] = item; }

    @Override
    public ItemStack[] getContents() { return items.clone(); }

    @Override
    public void clear() { java.util.Arrays.fill(items, null); }

    @Override
    public int getHeldItemSlot() { return 0; }
}
