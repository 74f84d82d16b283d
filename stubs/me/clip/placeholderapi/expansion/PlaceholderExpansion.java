// Stand-in for PlaceholderAPI's expansion class, holding only what VoidFFA uses; not the real API.
package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {

    private static final Map<String, PlaceholderExpansion> registered = new HashMap<>();

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean persist() { return false; }

    /**
     * Always true here. PlaceholderAPI's version also needs the required plugin loaded.
     */
    public boolean canRegister() { return true; }

    public String onRequest(OfflinePlayer player, String params) { return null; }

    /**
     * Keeps the expansion under its identifier, lowercased, for the host to ask.
     */
    public boolean register() {
        if (!canRegister()) {
            return false;
        }
        registered.put(getIdentifier().toLowerCase(Locale.ROOT), this);
        return true;
    }

    /**
     * The host's side: the expansion registered under an identifier, or null.
     */
    public static PlaceholderExpansion getRegistered(String identifier) { return registered.get(identifier); }
}
