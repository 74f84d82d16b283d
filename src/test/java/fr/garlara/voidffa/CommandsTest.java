/*
 * Runs each /voidffa subcommand from the console and from players, then checks the reply and its
 * effect. The reload test edits the YAML files on disk, so it shows that reload reads the files
 * again and does not keep the earlier values.
 */
package fr.garlara.voidffa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class CommandsTest extends PluginTest {

    /**
     * Plain text replacement in the file inside the server folder; if the text is not there, the
     * file is left as it was.
     */
    private void edit(String file, String from, String to) throws IOException {
        Path path = folder.toPath().resolve("plugins/VoidFFA/" + file);
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    @Test
    void reloadReadsTheFilesAgainFromTheCommandAndFromTheSetupMenu() throws IOException {
        StandInPlayer steve = server.join("Steve");
        // Gives the version command a permission node that Steve does not hold, so his denial
        // after the reload proves the config was read again.
        edit("config.yml", "Version:\n    Permission: none", "Version:\n    Permission: voidffa.version");
        edit("messages.yml", "The files have been reloaded.", "Reloaded by command.");
        server.dispatchCommand(console, "voidffa reload");
        // The expected text starts with the colour code that getMessage translates from the file.
        assertEquals("§aReloaded by command.", last(console));
        steve.chat("/voidffa version");
        assertEquals(message("General.No-permission"), last(steve));

        edit("messages.yml", "Reloaded by command.", "Reloaded from the menu.");
        StandInPlayer admin = op("Admin");
        // Slot 0 of the setup menu reloads the files, answering with the reload message.
        setup(admin, 0, ClickType.LEFT);
        assertEquals("§aReloaded from the menu.", last(admin));
    }

    @Test
    void theConsoleIsAnsweredThatItIsNotAPlayer() {
        // Each of these subcommands acts on the sender as a player, so the console gets the
        // not-a-player reply.
        for (String command : List.of("setup", "join", "kit", "reset")) {
            server.dispatchCommand(console, "voidffa " + command);
            assertEquals(message("General.Not-player"), last(console), command);
        }
    }

    @Test
    void joinNeedsAValidSetupAndPutsThePlayerAtASpawnWithTheirKit() {
        StandInPlayer steve = server.join("Steve");
        steve.setGameMode(GameMode.ADVENTURE);
        steve.chat("/voidffa join");
        // The setup is still incomplete, so the join is refused.
        assertEquals(message("Setup.Invalid-setup"), last(steve));

        setUpArena();
        steve.chat("/voidffa join");
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        // Setup made a single spawn, at x = 10, so the player lands there with the default kit's
        // sword in slot 0.
        assertEquals(10, steve.getLocation().getX());
        assertEquals(Material.IRON_SWORD, steve.getInventory().getItem(0).getType());
        steve.chat("/voidffa join");
        assertEquals(message("Arena.Already-in"), last(steve));
    }

    @Test
    void joinSendsANamedOnlinePlayer() {
        setUpArena();
        StandInPlayer alex = server.join("Alex");
        server.dispatchCommand(console, "voidffa join Nobody");
        assertEquals(message("General.Invalid-player"), last(console));
        server.dispatchCommand(console, "voidffa join Alex");
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());
        server.dispatchCommand(console, "voidffa join Alex");
        // A second join of the same player is refused, and the reply names them.
        assertEquals(message("Arena.Already-in-other").replace("{player}", "Alex"), last(console));
    }

    @Test
    void aChosenKitIsStoredAsKitsAreAndGivenOnJoin() {
        StandInPlayer admin = setUpArena();
        ItemStack sling = new ItemStack(Material.STONE);
        ItemMeta meta = sling.getItemMeta();
        meta.setDisplayName("§aSling");
        sling.setItemMeta(meta);
        createKit(admin, "archer", sling);
        StandInPlayer steve = server.join("Steve");
        steve.chat("/voidffa kit");
        assertEquals(message("Kit.Invalid-arg"), last(steve));
        steve.chat("/voidffa kit knight");
        assertEquals(message("Kit.Invalid-kit"), last(steve));
        // Kit names match without regard to case: "Archer" selects the kit made as "archer", and
        // the reply shows the name as typed.
        steve.chat("/voidffa kit Archer");
        assertEquals(message("Kit.Selected").replace("{kit}", "Archer"), last(steve));
        steve.chat("/voidffa join");
        assertEquals(Material.STONE, steve.getInventory().getItem(0).getType());
        // The display name survives storage, so a kit keeps item meta as well as the material.
        assertEquals("§aSling", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
    }

    @Test
    void aKitIsStoredForANamedPlayerByAPlayerOrTheConsole() {
        StandInPlayer admin = setUpArena();
        createKit(admin, "archer", Material.STONE);
        StandInPlayer steve = server.join("Steve");
        admin.chat("/voidffa kit archer Steve");
        assertEquals(message("Kit.Selected-other").replace("{kit}", "archer").replace("{player}", "Steve"), last(admin));
        assertEquals("archer", placeholder(steve, "kit"));
        // The console may choose a kit for a named player.
        server.dispatchCommand(console, "voidffa kit warrior Steve");
        assertEquals("warrior", placeholder(steve, "kit"));
        server.dispatchCommand(console, "voidffa kit warrior Nobody");
        assertEquals(message("General.Invalid-player"), last(console));
    }

    @Test
    void resetZeroesTheStatsOfTheSenderOrOfANamedPlayer() {
        StandInPlayer steve = op("Steve");
        String uuid = steve.getUniqueId().toString();
        plugin.getStatsFile().set(uuid + ".Kills", 4);
        plugin.getStatsFile().set(uuid + ".BestKillstreak", 2);
        steve.chat("/voidffa reset");
        assertEquals(message("General.Reset"), last(steve));
        assertEquals("0", placeholder(steve, "kills"));
        assertEquals("0", placeholder(steve, "bestkillstreak"));

        plugin.getStatsFile().set(uuid + ".Deaths", 3);
        // Steve has quit, so the reset by name works on a player who is offline, and the
        // placeholder still reads his stats.
        server.quit(steve);
        server.dispatchCommand(console, "voidffa reset Steve");
        assertEquals(message("General.Reset-other").replace("{player}", "Steve"), last(console));
        assertEquals("0", placeholder(steve, "deaths"));
        server.dispatchCommand(console, "voidffa reset Nobody");
        assertEquals(message("General.Invalid-player"), last(console));
    }
}
