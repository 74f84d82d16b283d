// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.event;

/**
 * Every event; the stand-in keeps the cancelled flag here for the events that the real API lets a
 * handler cancel.
 */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
