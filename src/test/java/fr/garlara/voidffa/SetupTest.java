/*
 * Works the setup menu by its slots: 1 is the lobby, 2 the spawns, 3 the kits and 4 the void
 * limit. A left click sets or adds; a right click opens a list in which a left click updates or
 * selects and a right click removes; slot 0 of a list returns to the 9-slot menu. Spawns and kits
 * each stop at 26.
 */
package fr.garlara.voidffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class SetupTest extends PluginTest {

    /**
     * The first lore line of the lobby, spawn and kit slots: the state of each part of the setup.
     */
    private static List<String> states(StandInPlayer player) { return List.of(lore(player, 1), lore(player, 2), lore(player, 3)); }

    @Test
    void theSetupMenuOpensWithTheNodeOrNoneAndShowsTheSetupState() {
        StandInPlayer steve = server.join("Steve");
        steve.chat("/voidffa setup");
        assertEquals(message("General.No-permission"), last(steve));
        // The node "none" opens the menu to a player without permission.
        plugin.getConfigFile().set("Commands.Setup.Permission", "none");
        steve.chat("/voidffa setup");
        assertEquals(9, steve.getOpenInventory().getTopInventory().getSize());
        assertEquals(List.of("The lobby setup is invalid!", "The spawn setup is invalid.", "No default kit set! The kit setup is invalid."), states(steve));

        StandInPlayer admin = setUpArena();
        admin.chat("/voidffa setup");
        assertEquals(List.of("The lobby setup is valid.", "The spawn setup is valid.", "Default kit set. The kit setup is valid."), states(admin));
    }

    @Test
    void theLobbyIsWhereTheOperatorStands() {
        StandInPlayer admin = op("Admin");
        admin.teleport(at(5, 80, 5));
        // Raw slot 10 lies past the 9-slot menu, in the player's own inventory, so the click sets
        // nothing; the direct click on slot 1 below sets the lobby.
        setup(admin, 9 + 1, ClickType.LEFT);
        assertFalse(admin.getMessages().contains(message("Setup.Lobby-set")));
        click(admin, 1, ClickType.LEFT);
        assertEquals(message("Setup.Lobby-set"), last(admin));
        // A newly joining player is sent to the lobby at y 80.
        assertEquals(80, server.join("Steve").getLocation().getY());
    }

    @Test
    void spawnsAreAddedUpdatedAndRemovedWithTheRestRenumberedUpToTheirCap() {
        StandInPlayer admin = op("Admin");
        for (int x = 1; x <= 3; x++) {
            admin.teleport(at(x, 70, 0));
            setup(admin, 2, ClickType.LEFT);
        }
        assertEquals(message("Setup.Spawn-set"), last(admin));
        setup(admin, 2, ClickType.RIGHT);
        // Three spawns fill list slots 1 to 3, each named by its number.
        assertEquals("Spawn 3", name(admin, 3));
        admin.teleport(at(9, 70, 0));
        // A left click in the list moves spawn 3 to the operator's position, x = 9.
        click(admin, 3, ClickType.LEFT);
        setup(admin, 2, ClickType.RIGHT);
        click(admin, 1, ClickType.RIGHT);
        // Removing spawn 1 moves the others up: x = 2 to slot 1, x = 9 to slot 2, and slot 3
        // becomes empty.
        assertEquals("X: 2.00 Y: 70.00 Z: 0.00 (world)", lore(admin, 1));
        assertEquals("X: 9.00 Y: 70.00 Z: 0.00 (world)", lore(admin, 2));
        assertNull(admin.getOpenInventory().getTopInventory().getItem(3));
        click(admin, 0, ClickType.LEFT);
        assertEquals(9, admin.getOpenInventory().getTopInventory().getSize());

        // After the removal 2 spawns are left; the 24 adds for 3 to 26 give 26, and the next add
        // meets the limit.
        for (int spawn = 3; spawn <= 26; spawn++) {
            setup(admin, 2, ClickType.LEFT);
        }
        setup(admin, 2, ClickType.LEFT);
        assertEquals(message("Setup.Spawns-limit"), last(admin));
    }

    @Test
    void theNextChatLineNamesAKitUnlessItIsTheCancelWordADuplicateOrTooLateOrAtTheCap() {
        StandInPlayer admin = op("Admin");
        createKit(admin, "Warrior", Material.IRON_SWORD);
        assertEquals(message("Setup.Kit-set"), last(admin));
        createKit(admin, "Cancel", Material.STONE);
        assertEquals(message("Setup.Input-canceled"), last(admin));
        // Names are compared without regard to case, so "WARRIOR" clashes with "Warrior".
        createKit(admin, "WARRIOR", Material.STONE);
        assertEquals(message("Setup.Kit-already-exists"), last(admin));
        setup(admin, 3, ClickType.LEFT);
        // Thirty seconds, 20 × 30 ticks, with no chat line ends the input.
        server.tick(20 * 30);
        assertEquals(message("Setup.Input-canceled"), last(admin));
        admin.chat("late");
        // After the timeout the line is plain chat, shown with the sender's name.
        assertEquals("<Admin> late", last(admin));

        // "warrior" plus 25 more kits makes 26, so the next attempt meets the limit.
        for (int kit = 2; kit <= 26; kit++) {
            createKit(admin, "kit" + kit, Material.STONE);
        }
        setup(admin, 3, ClickType.LEFT);
        assertEquals(message("Setup.Kits-limit"), last(admin));
        setup(admin, 3, ClickType.RIGHT);
        // Stored as lowercase "warrior", and kits fill list slots 1 to 26 in the order they were
        // made.
        assertEquals("warrior", name(admin, 1));
        assertEquals("kit26", name(admin, 26));
    }

    @Test
    void theKitsMenuSetsTheOneDefaultKitAndRemovesKits() {
        StandInPlayer admin = op("Admin");
        createKit(admin, "archer", Material.STONE);
        createKit(admin, "warrior", Material.IRON_SWORD);
        setup(admin, 3, ClickType.RIGHT);
        click(admin, 1, ClickType.LEFT);
        // Choosing warrior takes the default from archer, whose lore is cleared: there is one
        // default at a time.
        click(admin, 2, ClickType.LEFT);
        assertEquals("", lore(admin, 1));
        assertEquals("This is the default kit.", lore(admin, 2));
        // Removing archer moves warrior up to slot 1 and leaves slot 2 empty.
        click(admin, 1, ClickType.RIGHT);
        assertEquals("warrior", name(admin, 1));
        assertNull(admin.getOpenInventory().getTopInventory().getItem(2));
        click(admin, 2, ClickType.LEFT);
        click(admin, 0, ClickType.LEFT);
        // Warrior is still the default after the move and the click on the empty slot, so the kit
        // setup stays valid.
        assertEquals("Default kit set. The kit setup is valid.", lore(admin, 3));
    }

    @Test
    void theVoidLimitIsTheOperatorsHeight() {
        StandInPlayer admin = op("Admin");
        admin.teleport(at(0, 42.5, 0));
        setup(admin, 4, ClickType.LEFT);
        assertEquals(message("Setup.Limit-set"), last(admin));
        admin.chat("/voidffa setup");
        // The height is shown with two decimals: 42.5 is shown as 42.50.
        assertEquals("Current Y axis of death: 42.50", lore(admin, 4));
    }
}
