// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.plugin;

import dev.dejvokep.boostedyaml.YamlDocument;

import java.io.IOException;
import java.io.InputStream;

/**
 * A plug-in's plugin.yml: its name, version, main class and commands.
 */
public class PluginDescriptionFile {

    private final YamlDocument yaml;

    public PluginDescriptionFile(InputStream stream) throws IOException {
        yaml = YamlDocument.create(stream);
    }

    public String getName() { return yaml.getString("name"); }

    public String getVersion() { return yaml.getString("version"); }

    public String getMain() { return yaml.getString("main"); }

    /**
     * The usage of a command that plugin.yml declares, or null when it declares none of that name.
     */
    public String getUsage(String command) { return yaml.contains("commands." + command) ? yaml.getString("commands." + command + ".usage", "/" + command) : null; }
}
