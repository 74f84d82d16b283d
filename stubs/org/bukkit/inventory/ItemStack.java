// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.inventory;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stack of one material; as in the real API, getItemMeta gives a copy that setItemMeta stores back.
 */
public class ItemStack {

    private final Material type;
    private int amount = 1;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta.clone(); }

    /**
     * Always true here and throws on null; Bukkit's clears meta on null and gives false for meta
     * unfit for the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }

    private static class Meta implements ItemMeta {

        private String displayName;
        private List<String> lore;
        private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

        public String getDisplayName() { return displayName; }

        public void setDisplayName(String name) { displayName = name; }

        public List<String> getLore() { return lore; }

        public void setLore(List<String> lore) { this.lore = lore; }

        public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }

        public Meta clone() {
            try {
                Meta copy = (Meta) super.clone();
                copy.flags = EnumSet.copyOf(flags);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
