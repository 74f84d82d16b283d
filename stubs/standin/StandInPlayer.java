// Part of the stand-in server that runs VoidFFA here in place of a Minecraft server; not a real server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player: the UUID follows from the name, as on a server in offline mode; every permission is
 * held once the player is an operator.
 */
public class StandInPlayer extends StandInSender implements Player {

    private final StandInServer server;
    private final UUID uuid;
    private final StandInInventory inventory = new StandInInventory("Inventory", 41);
    private Inventory openInventory;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location;
    private double health = 20.0;

    public StandInPlayer(StandInServer server, String name, Location location) {
        super(name);
        this.server = server;
        this.location = location;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() { return uuid; }

    @Override
    public String getDisplayName() { return getName(); }

    /**
     * A non-operator holds no permission here, even one that Bukkit grants everyone by default.
     */
    @Override
    public boolean hasPermission(String name) { return server.isOp(getName()); }

    @Override
    public Location getLocation() { return location; }

    @Override
    public World getWorld() { return location.getWorld(); }

    /**
     * No teleport event is fired here, unlike Bukkit, so no handler can cancel the move.
     */
    @Override
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    @Override
    public GameMode getGameMode() { return gameMode; }

    @Override
    public void setGameMode(GameMode mode) { gameMode = mode; }

    @Override
    public double getHealth() { return health; }

    @Override
    public void setHealth(double health) { this.health = health; }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    /**
     * The open inventory on top, none when closed, and the player's own below.
     */
    @Override
    public InventoryView getOpenInventory() {
        Inventory top = openInventory;
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() { return top; }

            @Override
            public Inventory getBottomInventory() { return inventory; }

            @Override
            public HumanEntity getPlayer() { return StandInPlayer.this; }
        };
    }

    /**
     * Prints the title and the names of the items of the inventory opened.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + getName() + "] opens " + ChatColor.stripColor(inventory.getTitle()) + ": " + String.join(", ",
                Arrays.stream(inventory.getContents()).filter(Objects::nonNull).map(item -> ChatColor.stripColor(item.getItemMeta().getDisplayName())).toList()));
        return getOpenInventory();
    }

    @Override
    public void closeInventory() { openInventory = null; }

    @Override
    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

    /**
     * A line starting with '/' is a command; any other is chat, broadcast unless a handler cancels it.
     */
    @Override
    public void chat(String message) {
        if (message.startsWith("/")) {
            performCommand(message.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        server.callEvent(event);
        if (!event.isCancelled()) {
            server.broadcastMessage("<" + getName() + "> " + message);
        }
    }
}
