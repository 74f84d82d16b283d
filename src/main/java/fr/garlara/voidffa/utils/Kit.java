/*
 * Creates, lists and hands out item kits stored under Kits in the main config, each with a Default
 * flag and an Items section keyed by inventory slot. create closes the player's inventory and
 * waits for a chat reply naming the kit, then copies the player's inventory into the config on the
 * main thread; a delayed task drops the listener if no reply came. Arena.isSetup requires exactly
 * one kit marked default, and giveKit falls back to that default for unknown names.
 */
package fr.garlara.voidffa.utils;

import dev.dejvokep.boostedyaml.YamlDocument;
import dev.dejvokep.boostedyaml.block.implementation.Section;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kit {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    /**
     * Last chat reply from the player; stays null until one arrives, which is what the timeout
     * task checks.
     */
    private String input;

    public void create(Player player) {

        // At 26 or more stored kits no new kit is started.
        if(config.getSection("Kits").getKeys().size() >= 26) {

            player.closeInventory();
            player.sendMessage(plugin.getMessage("Setup.Kits-limit"));
            return;

        }

        player.closeInventory();

        Listener listener = new Listener() {

            @EventHandler
            public void onPlayerChat(AsyncPlayerChatEvent event) {

                // Chat from every player reaches this listener, so only the player who started
                // creation is handled.
                if(event.getPlayer().equals(player)) {

                    // Lowercased so kit names, and the duplicate check below, ignore case.
                    input = event.getMessage().toLowerCase();

                    // Replying with the configured cancel word stops creation; the message is
                    // cancelled so it never shows in chat.
                    if(input.equalsIgnoreCase(config.getString("General.Input-cancel-on"))) {

                        event.setCancelled(true);
                        player.sendMessage(plugin.getMessage("Setup.Input-canceled"));
                        HandlerList.unregisterAll(this);
                        return;

                    } else if(config.contains("Kits." + input)) {

                        event.setCancelled(true);
                        player.sendMessage(plugin.getMessage("Setup.Kit-already-exists"));
                        HandlerList.unregisterAll(this);
                        return;

                    }

                    // Chat arrives off the main thread, so the inventory is copied into the
                    // config by a task on the main thread.
                    Bukkit.getScheduler().runTask(plugin, () -> {

                        // Only non-empty slots are written, each under its slot index as the key,
                        // so giveKit later puts every item back in the same slot.
                        for(int i = 0 ; i < player.getOpenInventory().getBottomInventory().getContents().length ; i++) {

                            if(player.getOpenInventory().getBottomInventory().getContents()[i] != null) {

                                config.set("Kits." + input + ".Default", false);

                                // Display names are stored with & in place of the section sign;
                                // giveKit translates them back.
                                if(player.getOpenInventory().getBottomInventory().getContents()[i].getItemMeta().getDisplayName() != null) {

                                    config.set("Kits." + input + ".Items." + i + ".Name", player.getOpenInventory().getBottomInventory().getContents()[i].getItemMeta().getDisplayName().replace('§', '&'));

                                } else { config.set("Kits." + input + ".Items." + i + ".Name", null); }

                                config.set("Kits." + input + ".Items." + i + ".Material", player.getOpenInventory().getBottomInventory().getContents()[i].getType().toString());
                                config.set("Kits." + input + ".Items." + i + ".Amount", player.getOpenInventory().getBottomInventory().getContents()[i].getAmount());
                                plugin.saveConfigFile();

                            }

                        }

                    });

                    event.setCancelled(true);

                    player.sendMessage(plugin.getMessage("Setup.Kit-set"));
                    HandlerList.unregisterAll(this);

                }

            }

        };

        Bukkit.getPluginManager().registerEvents(listener, plugin);

        // A tick is 1/20 s, so an Input-waiting of 30 gives a 600-tick wait; if no reply has set
        // input by then, the listener is removed.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {

            if(input == null) {

                player.sendMessage(plugin.getMessage("Setup.Input-canceled"));
                HandlerList.unregisterAll(listener);

            }

        }, 20L * config.getInt("General.Input-waiting"));

        player.sendMessage(plugin.getMessage("Setup.Input"));
        plugin.saveConfigFile();

    }

    /**
     * Counts kits whose Default value equals Boolean true; returns 0 when no kit exists.
     */
    public int countDefaults() {

        int defaultKit = 0;

        if(config.getSection("Kits").getKeys().size() > 0) {

            for (Object key : config.getSection("Kits").getKeys()) {

                Section data = config.getSection("Kits").getSection(key.toString());

                if(data.get("Default").equals(true)) { defaultKit++; }

            }

        }

        return defaultKit;

    }

    /**
     * Clears every true flag first so at most one kit stays default, then marks the given name;
     * with no kits stored nothing changes.
     */
    public void setDefault(String name) {

        if(config.getSection("Kits").getKeys().size() > 0) {

            for (Object key : config.getSection("Kits").getKeys()) {

                Section data = config.getSection("Kits").getSection(key.toString());

                if(config.get("Kits." + data.getNameAsString() + ".Default").equals(true)) { config.set("Kits." + data.getNameAsString() + ".Default", false); }

            }

            config.set("Kits." + name + ".Default", true);
            plugin.saveConfigFile();

        }

    }

    /**
     * Returns the first kit flagged default in key order, or "none" when no kit is flagged or none
     * exist.
     */
    public String getDefault() {

        if(config.getSection("Kits").getKeys().size() > 0) {

            for (Object kit : config.getSection("Kits").getKeys()) {

                Section data = config.getSection("Kits").getSection(kit.toString());

                if(data.get("Default").equals(true)) { return data.getNameAsString(); }

            }

        }

        return "none";

    }

    public boolean exists(String value) { return config.contains("Kits." + value.toLowerCase()); }

    /**
     * Places each stored item at the slot number that is its key, with its material, amount and
     * display name; an unknown kit name falls back to the default kit.
     */
    public void giveKit(Player player, String value) {

        if(config.getSection("Kits").getKeys().size() > 0) {

            if(exists(value)) {

                for(Object key : config.getSection("Kits." + value + ".Items").getKeys()) {

                    Section data = config.getSection("Kits." + value + ".Items").getSection(key.toString());

                    ItemStack item = new ItemStack(Material.valueOf(data.getString("Material")));
                    item.setAmount(data.getInt("Amount"));

                    ItemMeta itemMeta = item.getItemMeta();
                    itemMeta.setDisplayName(data.getString("Name") == null ? null : ChatColor.translateAlternateColorCodes('&', data.getString("Name")));
                    item.setItemMeta(itemMeta);

                    player.getInventory().setItem(Integer.parseInt(data.getName().toString()), item);

                }

            } else { giveKit(player, getDefault()); }

        }

    }

}
