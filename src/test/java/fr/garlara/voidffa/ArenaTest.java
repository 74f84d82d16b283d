/*
 * Drives the arena rules through server events and checks their effects on players, blocks, stats
 * and messages. Game mode marks where a player is: joining the arena leaves them in SURVIVAL, and
 * the lobby puts them in ADVENTURE. Config values are changed in memory just before the events
 * that read them. Kill, death and streak numbers are read back through the placeholders.
 */
package fr.garlara.voidffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dejvokep.boostedyaml.YamlDocument;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ArenaTest extends PluginTest {

    /**
     * Fires the event synchronously, then reads its cancelled flag after every listener has run.
     */
    private boolean cancelled(Event event) {
        server.callEvent(event);
        return event.isCancelled();
    }

    /**
     * The hit is what tags the victim with an attacker for the later void death or quit.
     */
    private void hit(StandInPlayer attacker, StandInPlayer victim) { server.callEvent(new EntityDamageByEntityEvent(attacker, victim)); }

    /**
     * Moves the player to height y at x = 0, z = 0; in these tests -1 and 0 lie below the void
     * limit.
     */
    private void fall(StandInPlayer player, double y) { server.callEvent(new PlayerMoveEvent(player, at(0, y, 0))); }

    /**
     * Needs setUpArena first, or the join is refused for an invalid setup.
     */
    private StandInPlayer inArena(String name) {
        StandInPlayer player = server.join(name);
        player.chat("/voidffa join");
        return player;
    }

    @Test
    void aJoiningPlayerGetsStatsAndIsSentToTheLobbyInAdventureWithAnEmptyInventory() {
        setUpArena();
        // Turned off after setUpArena, so only Steve's join shows whether the server's join line
        // is suppressed.
        plugin.getConfigFile().set("Lobby.Default-messages", false);
        StandInPlayer steve = server.join("Steve");
        assertTrue(plugin.getStatsFile().contains(steve.getUniqueId().toString()));
        assertEquals(100, steve.getLocation().getY());
        assertEquals(GameMode.ADVENTURE, steve.getGameMode());
        assertFalse(console.getMessages().contains("Steve joined the game"));
        steve.getInventory().setItem(0, new ItemStack(Material.STONE));
        // A second join event clears the inventory again, so the clear runs on each join and not
        // only on the first one.
        server.callEvent(new PlayerJoinEvent(steve, ""));
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void fallingBelowTheLimitAfterAHitIsADeathWithStatsCommandsAndMessages() {
        setUpArena();
        YamlDocument config = plugin.getConfigFile();
        // [console] runs the command from the console with {killer} filled in; [killed] runs it as
        // the player who died, which is why Steve receives the version message.
        config.set("Arena.Kill.Commands", List.of("[console] op {killer}"));
        config.set("Arena.Death.Commands", List.of("[killed] voidffa version"));
        // With a step of 2, Alex's first kill gives a streak of 1 and no streak message; the
        // second kill below gives a streak of 2 and the message.
        config.set("Arena.Killstreak.Amount", 2);
        StandInPlayer alex = inArena("Alex");
        StandInPlayer steve = inArena("Steve");
        hit(alex, steve);
        // Steve was tagged by Alex, so this fall counts as Alex's kill and as Steve's death.
        fall(steve, -1);
        assertEquals(GameMode.ADVENTURE, steve.getGameMode());
        assertEquals(100, steve.getLocation().getY());
        // Dying empties the inventory, so the kit from the arena join is gone.
        assertNull(steve.getInventory().getItem(0));
        assertEquals(List.of("1", "1", "1"), List.of(placeholder(alex, "kills"), placeholder(alex, "killstreak"), placeholder(alex, "bestkillstreak")));
        assertEquals("1", placeholder(steve, "deaths"));
        assertTrue(console.getMessages().contains(message("Arena.On-kill").replace("{killed}", "Steve").replace("{killer}", "Alex")));
        assertTrue(steve.getMessages().contains(message("Arena.On-death").replace("{killer}", "Alex")));
        assertTrue(server.isOp("Alex"));
        assertTrue(steve.getMessages().contains(message("General.Version").replace("{version}", plugin.getDescription().getVersion())));
        String killstreak = message("Arena.On-killstreak").replace("{killer}", "Alex").replace("{killstreak}", "2");
        assertFalse(console.getMessages().contains(killstreak));

        // Alex has not died, so his streak goes from 1 to 2 with this second kill.
        steve.chat("/voidffa join");
        hit(alex, steve);
        fall(steve, -1);
        assertTrue(console.getMessages().contains(killstreak));
    }

    @Test
    void fallingWithNoAttackerOrOutsideTheArenaOnlyLeadsBackToTheLobby() {
        setUpArena();
        StandInPlayer steve = inArena("Steve");
        fall(steve, -1);
        assertEquals(GameMode.ADVENTURE, steve.getGameMode());
        assertEquals("0", placeholder(steve, "deaths"));
        steve.teleport(at(0, 30, 0));
        fall(steve, 0);
        assertEquals(100, steve.getLocation().getY());
    }

    /**
     * With a 1 second cooldown: Steve is hit at 0 s and again at 0.6 s, Bob at 0.6 s. At about 1.2
     * s, Steve's last hit is 0.6 s old, so his quit gives Alex a kill. At about 1.7 s, Bob's hit
     * is 1.1 s old, so his quit gives none and the kill count stays at 1.
     */
    @Test
    void theAttackerIsRememberedUntilTheCooldownHasPassedSinceTheLastHit() throws InterruptedException {
        plugin.getConfigFile().set("Arena.Escape-protection.Cooldown", 1);
        StandInPlayer alex = server.join("Alex");
        StandInPlayer steve = server.join("Steve");
        StandInPlayer bob = server.join("Bob");
        hit(alex, steve);
        Thread.sleep(600);
        hit(alex, steve);
        hit(alex, bob);
        Thread.sleep(600);
        // Twenty ticks run one second of scheduled work as well as the real waiting above.
        server.tick(20);
        server.quit(steve);
        assertEquals("1", placeholder(alex, "kills"));
        Thread.sleep(500);
        server.tick(20);
        server.quit(bob);
        assertEquals("1", placeholder(alex, "kills"));
        // No scheduled task is left once both tagged players are gone.
        assertTrue(server.getPendingTasks().isEmpty());
    }

    /**
     * No setUpArena here: the joined players keep the server's default game mode, which counts as
     * the arena, and Carl is moved to ADVENTURE to stand in the lobby.
     */
    @Test
    void quittingTaggedInTheArenaCountsAsADeathAndAKill() {
        plugin.getConfigFile().set("Lobby.Default-messages", false);
        StandInPlayer alex = server.join("Alex");
        StandInPlayer steve = server.join("Steve");
        StandInPlayer bob = server.join("Bob");
        StandInPlayer carl = server.join("Carl");
        hit(alex, steve);
        server.quit(steve);
        assertEquals("1", placeholder(steve, "deaths"));
        assertEquals("1", placeholder(alex, "kills"));
        assertFalse(console.getMessages().contains("Steve left the game"));
        // Bob was never hit, so his quit records no death.
        server.quit(bob);
        carl.setGameMode(GameMode.ADVENTURE);
        hit(alex, carl);
        // Carl is tagged but in the lobby, so his quit adds no death and no kill for Alex.
        server.quit(carl);
        assertEquals(List.of("0", "0", "1"), List.of(placeholder(bob, "deaths"), placeholder(carl, "deaths"), placeholder(alex, "kills")));
    }

    @Test
    void damageFollowsTheLobbyAndArenaSettings() {
        YamlDocument config = plugin.getConfigFile();
        config.set("Lobby.Fall-damage", false);
        config.set("Arena.Fall-damage", false);
        config.set("Arena.Lose-life", false);
        StandInPlayer steve = server.join("Steve");
        // Steve is in the arena, where fall damage is off.
        assertTrue(cancelled(new EntityDamageEvent(steve, DamageCause.FALL)));
        steve.setHealth(5);
        assertFalse(cancelled(new EntityDamageEvent(steve, DamageCause.ENTITY_ATTACK)));
        // With Lose-life off, an arena hit is not cancelled, but health is set back to full: 20.
        assertEquals(20, steve.getHealth());
        steve.setGameMode(GameMode.ADVENTURE);
        // In the lobby the attack itself is cancelled.
        assertTrue(cancelled(new EntityDamageEvent(steve, DamageCause.ENTITY_ATTACK)));

        config.set("Arena.Fall-damage", true);
        config.set("Arena.Lose-life", true);
        steve.setGameMode(GameMode.SURVIVAL);
        steve.setHealth(5);
        assertFalse(cancelled(new EntityDamageEvent(steve, DamageCause.FALL)));
        // With both arena settings on, the listener changes nothing; the event alone does not
        // lower health.
        assertEquals(5, steve.getHealth());
    }

    @Test
    void aPlacedBlockGivesTheStackBackAndTurnsToAirAfterItsLifetime() {
        StandInPlayer steve = server.join("Steve");
        Block block = server.getWorld("world").getBlockAt(1, 65, 1);
        // The event does not change the world, so the block is set to stone by hand first.
        block.setType(Material.STONE);
        ItemStack stack = new ItemStack(Material.STONE);
        server.callEvent(new BlockPlaceEvent(block, stack, steve));
        // The same stack object is put back in slot 0, so placing uses up no item.
        assertSame(stack, steve.getInventory().getItem(0));
        // A lifetime of 10 seconds is 20 × 10 = 200 ticks: at tick 199 the block is still stone,
        // and at tick 200 it turns to air.
        server.tick(20 * 10 - 1);
        assertEquals(Material.STONE, block.getType());
        server.tick(1);
        assertEquals(Material.AIR, block.getType());
    }

    @Test
    void arenaPlayersBreakOnlyBlocksPlacedInPlayAndOnlyWhenAllowed() {
        StandInPlayer steve = server.join("Steve");
        Block placed = server.getWorld("world").getBlockAt(1, 65, 1);
        Block other = server.getWorld("world").getBlockAt(2, 65, 1);
        server.callEvent(new BlockPlaceEvent(placed, new ItemStack(Material.STONE), steve));
        // This block was never placed through the event, so an arena player may not break it.
        assertTrue(cancelled(new BlockBreakEvent(other, steve)));
        assertFalse(cancelled(new BlockBreakEvent(placed, steve)));
        plugin.getConfigFile().set("Arena.Placed-blocks-break", false);
        assertTrue(cancelled(new BlockBreakEvent(placed, steve)));
        steve.setGameMode(GameMode.ADVENTURE);
        // In the lobby (ADVENTURE) no break is cancelled, even of a block that was never placed.
        assertFalse(cancelled(new BlockBreakEvent(other, steve)));
    }

    @Test
    void hungerFollowsTheLobbyAndArenaSettingsEachWhereItBelongs() {
        StandInPlayer steve = server.join("Steve");
        for (boolean lobby : new boolean[] {false, true}) {
            plugin.getConfigFile().set("Lobby.Lose-hunger", lobby);
            plugin.getConfigFile().set("Arena.Lose-hunger", !lobby);
            steve.setGameMode(GameMode.SURVIVAL);
            // In SURVIVAL the arena setting applies: hunger change is cancelled only when
            // Arena.Lose-hunger is false, that is, when lobby is true.
            assertEquals(lobby, cancelled(new FoodLevelChangeEvent(steve)));
            steve.setGameMode(GameMode.ADVENTURE);
            // In ADVENTURE the lobby setting applies, so the outcome is the reverse of the line
            // above.
            assertEquals(!lobby, cancelled(new FoodLevelChangeEvent(steve)));
            steve.setGameMode(GameMode.CREATIVE);
            // A CREATIVE player is in neither place, and is never cancelled.
            assertFalse(cancelled(new FoodLevelChangeEvent(steve)));
        }
    }

    @Test
    void placeholdersShowTheStatsAndTheKit() {
        StandInPlayer steve = server.join("Steve");
        String uuid = steve.getUniqueId().toString();
        YamlDocument stats = plugin.getStatsFile();
        // With no deaths the ratio is "0.0"; kills and deaths of 7 and 2 give 7 / 2 = 3.5, shown
        // with two decimals as "3.50".
        assertEquals("0.0", placeholder(steve, "ratio"));
        stats.set(uuid + ".Kills", 7);
        stats.set(uuid + ".Deaths", 2);
        stats.set(uuid + ".Killstreak", 3);
        stats.set(uuid + ".BestKillstreak", 5);
        stats.set(uuid + ".Kit", "archer");
        assertEquals(List.of("7", "2", "3.50", "3", "5", "archer"),
                List.of(placeholder(steve, "kills"), placeholder(steve, "deaths"), placeholder(steve, "ratio"), placeholder(steve, "killstreak"), placeholder(steve, "bestkillstreak"), placeholder(steve, "kit")));
    }
}
