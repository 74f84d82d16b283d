// Part of the stand-in server that runs VoidFFA here in place of a Minecraft server; not a real server.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

/**
 * A sender that prints each message it receives and keeps it, so that it can be read back.
 */
public abstract class StandInSender implements CommandSender {

    private final String name;
    private final List<String> messages = new ArrayList<>();

    protected StandInSender(String name) {
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public List<String> getMessages() { return messages; }
}
