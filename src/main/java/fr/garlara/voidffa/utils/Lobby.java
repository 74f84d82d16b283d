/*
 * Keeps one lobby location in the main config as world name, coordinates, yaw and pitch, saving on
 * each create. get rebuilds a Bukkit Location from those fields, and isSet treats the lobby as
 * configured once a world name is stored.
 */
package fr.garlara.voidffa.utils;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.Location;

public class Lobby {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public void create(String world, double x, double y, double z, float yaw, float pitch) {

        config.set("Lobby.Location.World", world);
        config.set("Lobby.Location.X", x);
        config.set("Lobby.Location.Y", y);
        config.set("Lobby.Location.Z", z);
        config.set("Lobby.Location.Yaw", yaw);
        config.set("Lobby.Location.Pitch", pitch);

        plugin.saveConfigFile();

    }

    public Location get() {

        // The world is looked up by name at call time, so a world that is not loaded gives a
        // Location without a world.
        return new Location(plugin.getServer().getWorld(config.getString("Lobby.Location.World")), config.getDouble("Lobby.Location.X"), config.getDouble("Lobby.Location.Y"), config.getDouble("Lobby.Location.Z"), config.getFloat("Lobby.Location.Yaw"), config.getFloat("Lobby.Location.Pitch"));

    }

    public boolean isSet() { return config.contains("Lobby.Location.World"); }

}
