/*
 * Stores the Y level under Arena.Y-void-limit in the main config and reads it back as a double;
 * set saves the file at once.
 */
package fr.garlara.voidffa.utils;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

public class Limit {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public void set(double y) {

        config.set("Arena.Y-void-limit", y);
        plugin.saveConfigFile();

    }

    public double get() {

        return config.getDouble("Arena.Y-void-limit");

    }

}
