/*
 * Reads and writes one player's entries in the shared stats document, keyed by the UUID string,
 * with the fields Kit, Kills, Deaths, Killstreak and BestKillstreak. init creates the entry with
 * zeroed counters and the current default kit, and later repairs a kit name that is "none" or no
 * longer configured. Every setter saves the file right away.
 */
package fr.garlara.voidffa.utils;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

public class Data {

    private final String uuid;
    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument stats = VoidFFA.getPlugin().getStatsFile();

    public Data(String uuid) {
        this.uuid = uuid;
    }

    public void init() {

        Kit kit = new Kit();

        // Only a UUID with no entry gets fresh counters; existing counters are left untouched.
        if(!stats.contains(uuid)) {

            stats.set(uuid + ".Kit", kit.getDefault());
            stats.set(uuid + ".Kills", 0);
            stats.set(uuid + ".Deaths", 0);
            stats.set(uuid + ".Killstreak", 0);
            stats.set(uuid + ".BestKillstreak", 0);

            plugin.saveStatsFile();

        }

        // Runs for new and old entries alike: if no default kit existed when the entry was made,
        // Kit.getDefault stored "none", so this retries with the current default, which may itself
        // still be "none".
        if(stats.getString(uuid + ".Kit").equalsIgnoreCase("none") || !kit.exists(stats.getString(uuid + ".Kit"))) {

            stats.set(uuid + ".Kit", kit.getDefault());
            plugin.saveStatsFile();

        }

    }

    /**
     * Can return "none", or a name the config no longer holds; Kit.giveKit then falls back to the
     * default.
     */
    public String getKit() { return stats.getString(uuid + ".Kit"); }

    public int getKills() {

        return stats.getInt(uuid + ".Kills");

    }

    public int getDeaths() {

        return stats.getInt(uuid + ".Deaths");

    }

    public int getKillstreak() {

        return stats.getInt(uuid + ".Killstreak");

    }

    public int getBestKillstreak() {

        return stats.getInt(uuid + ".BestKillstreak");

    }

    /**
     * Each setter saves the stats file at once, so reset writes it four times.
     */
    public void setKit(String value) {

        stats.set(uuid + ".Kit", value);
        plugin.saveStatsFile();

    }

    public void setKills(int value) {

        stats.set(uuid + ".Kills", value);
        plugin.saveStatsFile();

    }

    public void setDeaths(int value) {

        stats.set(uuid + ".Deaths", value);
        plugin.saveStatsFile();

    }

    public void setKillstreak(int value) {

        stats.set(uuid + ".Killstreak", value);
        plugin.saveStatsFile();

    }

    public void setBestKillstreak(int value) {

        stats.set(uuid + ".BestKillstreak", value);
        plugin.saveStatsFile();

    }

    public boolean exists() { return stats.contains(uuid); }

    /**
     * The Kit field is kept; only the four counters go back to zero.
     */
    public void reset() {

        setKills(0);
        setDeaths(0);
        setKillstreak(0);
        setBestKillstreak(0);

    }

}
