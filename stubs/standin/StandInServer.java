// Part of the stand-in server that runs VoidFFA here in place of a Minecraft server; not a real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * A server with one world named "world": it loads the plug-in that plugin.yml names, enables it,
 * routes commands and events to it and runs its scheduled tasks as it is ticked.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {

    private final World world = new StandInWorld("world");
    private final Map<String, StandInPlayer> online = new LinkedHashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final Console console = new Console();
    private final List<Task> tasks = new ArrayList<>();
    private final JavaPlugin plugin;
    private long currentTick;
    private int lastTaskId;

    /**
     * Loads and enables the plug-in, with its data folder at plugins/NAME under the given folder.
     */
    public StandInServer(File folder) throws IOException, ReflectiveOperationException {
        Bukkit.setServer(this);
        HandlerList.unregisterAll();
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    /**
     * The example: starts on the current folder, then reads lines until the input ends. "NAME: TEXT"
     * makes player NAME, joining on first use, send TEXT; any other line is a console command.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        long last = System.currentTimeMillis();
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            long ticks = (System.currentTimeMillis() - last) / 50;
            last += ticks * 50;
            try {
                server.tick(ticks);
                int colon = line.indexOf(": ");
                if (colon > 0 && !line.substring(0, colon).contains(" ")) {
                    String name = line.substring(0, colon);
                    StandInPlayer player = server.online.containsKey(name) ? server.online.get(name) : server.join(name);
                    player.chat(line.substring(colon + 2));
                } else if (!line.isBlank()) {
                    server.dispatchCommand(server.console, line);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Connects a player at the world's spawn; the join message is broadcast unless a handler
     * empties it.
     */
    public StandInPlayer join(String name) {
        StandInPlayer player = new StandInPlayer(this, name, world.getSpawnLocation());
        online.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        callEvent(event);
        broadcastUnlessEmpty(event.getJoinMessage());
        return player;
    }

    public void quit(StandInPlayer player) {
        online.remove(player.getName());
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        callEvent(event);
        broadcastUnlessEmpty(event.getQuitMessage());
    }

    private void broadcastUnlessEmpty(String message) {
        if (message != null && !message.isEmpty()) {
            broadcastMessage(message);
        }
    }

    public boolean isOp(String name) { return operators.contains(name); }

    /**
     * Moves time on by the given ticks, running each task when its tick comes.
     */
    public void tick(long ticks) {
        long end = currentTick + ticks;
        for (Task task = nextTask(end); task != null; task = nextTask(end)) {
            currentTick = task.due;
            if (task.period > 0) {
                task.due += task.period;
            } else {
                tasks.remove(task);
            }
            task.runnable.run();
        }
        currentTick = end;
    }

    private Task nextTask(long end) { return tasks.stream().filter(task -> task.due <= end).min(Comparator.comparingLong(task -> task.due)).orElse(null); }

    /**
     * "op NAME" gives that player every permission; a command that plugin.yml declares goes to the
     * plug-in, which is sent the command's usage when it answers false; any other is unknown.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0].toLowerCase();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        // Any sender may op here; Bukkit asks for a permission first.
        if (label.equals("op") && args.length == 1) {
            operators.add(args[0]);
            sender.sendMessage("Made " + args[0] + " a server operator");
            return true;
        }
        String usage = plugin.getDescription().getUsage(label);
        if (usage == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        if (!plugin.onCommand(sender, new Command() { }, label, args)) {
            // The usage is sent as written; Bukkit puts the label in for <command> and splits it
            // by line.
            sender.sendMessage(usage);
        }
        return true;
    }

    @Override
    public int broadcastMessage(String message) {
        online.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return online.size();
    }

    @Override
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    /**
     * Only a whole name matches, in any case; Bukkit also accepts the start of a name.
     */
    @Override
    public StandInPlayer getPlayer(String name) { return online.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null); }

    /**
     * The online player of that name, or one who is not online, whose UUID still follows from the name.
     */
    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        StandInPlayer player = getPlayer(name);
        return player != null ? player : new StandInPlayer(this, name, world.getSpawnLocation());
    }

    @Override
    public Console getConsoleSender() { return console; }

    @Override
    public PluginManager getPluginManager() { return this; }

    @Override
    public BukkitScheduler getScheduler() { return this; }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInInventory(title, size); }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) { HandlerList.register(listener); }

    @Override
    public void callEvent(Event event) { HandlerList.call(event); }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(task, 1, 0); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, 0); }

    /**
     * A period of 0 or less runs once here; Bukkit repeats a period of 0 every tick.
     */
    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return schedule(task, delay, period).getTaskId(); }

    @Override
    public void cancelTask(int taskId) { tasks.removeIf(task -> task.id == taskId); }

    @Override
    public List<BukkitTask> getPendingTasks() { return List.copyOf(tasks); }

    private Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(++lastTaskId, runnable, currentTick + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    private static final class Task implements BukkitTask {

        private final int id;
        private final Runnable runnable;
        private final long period;
        private long due;

        private Task(int id, Runnable runnable, long due, long period) {
            this.id = id;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        @Override
        public int getTaskId() { return id; }
    }

    public static final class Console extends StandInSender implements ConsoleCommandSender {

        private Console() {
            super("CONSOLE");
        }

        @Override
        public boolean hasPermission(String name) { return true; }
    }
}
