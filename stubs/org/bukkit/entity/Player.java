// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {

    String getDisplayName();

    double getHealth();

    void setHealth(double health);

    boolean performCommand(String command);

    void chat(String message);
}
