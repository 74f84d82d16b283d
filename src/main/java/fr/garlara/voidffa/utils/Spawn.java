/*
 * Manages the numbered spawn points under Spawns in the main config, each a world name,
 * coordinates, yaw and pitch. create appends at key count plus one, update overwrites a given
 * number, organize renumbers the keys back to 1..n, and getRandom picks a number in 1..n. Both
 * create and getRandom rely on keys running from 1 without gaps, which organize restores.
 */
package fr.garlara.voidffa.utils;

import dev.dejvokep.boostedyaml.YamlDocument;
import dev.dejvokep.boostedyaml.block.implementation.Section;
import fr.garlara.voidffa.VoidFFA;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Location;

public class Spawn {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public void create(String world, double x, double y, double z, float yaw, float pitch) {

        // With spawns 1 to 3 stored, the new one becomes 4.
        int spawnCount = config.getSection("Spawns").getKeys().size();

        config.set("Spawns." + (spawnCount + 1) + ".World", world);
        config.set("Spawns." + (spawnCount + 1) + ".X", x);
        config.set("Spawns." + (spawnCount + 1) + ".Y", y);
        config.set("Spawns." + (spawnCount + 1) + ".Z", z);
        config.set("Spawns." + (spawnCount + 1) + ".Yaw", yaw);
        config.set("Spawns." + (spawnCount + 1) + ".Pitch", pitch);

        plugin.saveConfigFile();

    }

    public void update(int slot, String world, double x, double y, double z, float yaw, float pitch) {

        config.set("Spawns." + slot + ".World", world);
        config.set("Spawns." + slot + ".X", x);
        config.set("Spawns." + slot + ".Y", y);
        config.set("Spawns." + slot + ".Z", z);
        config.set("Spawns." + slot + ".Yaw", yaw);
        config.set("Spawns." + slot + ".Pitch", pitch);

        plugin.saveConfigFile();

    }

    /**
     * Walks keys in stored order and moves each one whose number differs from its position, so
     * keys 1, 3 and 4 become 1, 2 and 3.
     */
    public void organize() {

        if(config.getSection("Spawns") != null) {

            // Keys are copied first because the loop changes the section they came from.
            List<Object> keys = new ArrayList<>(config.getSection("Spawns").getKeys());
            int expectedNumber = 1;

            for(Object key : keys) {

                Section section = config.getSection("Spawns").getSection(key.toString());
                int actualNumber = Integer.parseInt(Objects.requireNonNull(section.getNameAsString()));

                if(actualNumber != expectedNumber) {

                    config.set("Spawns." + expectedNumber, section);
                    config.remove("Spawns." + actualNumber);

                }

                expectedNumber++;

            }

            plugin.saveConfigFile();

        }

    }

    public Location getRandom() {

        // Math.random gives a value in [0,1), so with 3 spawns the product lies in [0,3),
        // truncates to 0..2, and adding 1 gives 1..3.
        int random = (int) (Math.random() * config.getSection("Spawns").getKeys().size()) + 1;

        return new Location(plugin.getServer().getWorld(config.getString("Spawns." + random + ".World")), config.getDouble("Spawns." + random + ".X"), config.getDouble("Spawns." + random + ".Y"), config.getDouble("Spawns." + random + ".Z"), config.getFloat("Spawns." + random + ".Yaw"), config.getFloat("Spawns." + random + ".Pitch"));

    }

}
