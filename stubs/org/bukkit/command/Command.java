// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.command;

public abstract class Command {
}
