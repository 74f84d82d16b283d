/*
 * Exposes a player's stats to PlaceholderAPI under the identifier VoidFFA, reading the shared
 * stats document directly by UUID. onRequest matches the parameter case-insensitively against
 * kills, deaths, ratio, killstreak, bestkillstreak and kit; any other parameter yields null.
 */
package fr.garlara.voidffa.utils;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class Placeholders extends PlaceholderExpansion {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument stats = VoidFFA.getPlugin().getStatsFile();

    /**
     * Returning true keeps the expansion registered across PlaceholderAPI reloads.
     */
    @Override
    public boolean persist() { return true; }

    @Override
    public boolean canRegister() { return true; }

    @NotNull
    @Override
    public String getAuthor() { return "ExampleAuthor"; }

    @NotNull
    @Override
    public String getIdentifier() { return "VoidFFA"; }

    @NotNull
    @Override
    public String getVersion() { return plugin.getDescription().getVersion(); }

    @Override
    public String onRequest(OfflinePlayer player, String params) {

        // Without a player, as on a global display, there are no stats to show.
        if(player == null) { return null; }

        // A missing entry falls back to "0", so a player without stats shows zero rather than
        // nothing.
        if(params.equalsIgnoreCase("kills")) { return stats.getString(player.getUniqueId() + ".Kills", "0"); }

        if(params.equalsIgnoreCase("deaths")) { return stats.getString(player.getUniqueId() + ".Deaths", "0"); }

        if(params.equalsIgnoreCase("ratio")) {

            // Zero deaths returns "0.0" instead of dividing by zero; otherwise kills over deaths
            // with two decimals, so 7 kills and 2 deaths give 3.5 shown as 3.50.
            if(stats.getInt(player.getUniqueId() + ".Deaths") == 0) { return "0.0"; } else { return String.format("%.2f", (double) stats.getInt(player.getUniqueId() + ".Kills") /stats.getInt(player.getUniqueId() + ".Deaths")); }

        }

        if(params.equalsIgnoreCase("killstreak")) { return stats.getString(player.getUniqueId() + ".Killstreak", "0"); }

        if(params.equalsIgnoreCase("bestkillstreak")) { return stats.getString(player.getUniqueId() + ".BestKillstreak", "0"); }

        // A player with no entry shows the current default kit.
        if(params.equalsIgnoreCase("kit")) { return stats.getString(player.getUniqueId() + ".Kit", new Kit().getDefault()); }

        return null;

    }

}
