/*
 * For any placement outside creative mode it refills the held slot and records the block in the
 * shared placedBlocks set. It then schedules the block to turn back into air after
 * Arena.Block-lifetime seconds.
 */
package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace {

    private final VoidFFA plugin = VoidFFA.getPlugin();
    private final YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public BlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if (player.getGameMode() != GameMode.CREATIVE) {
            // Give the placed item back so the held stack never runs out
            player.getInventory().setItem(player.getInventory().getHeldItemSlot(), event.getItemInHand());
            VoidFFA.placedBlocks.add(event.getBlockPlaced());
            // The delay is in ticks at 20 per second, so a lifetime of 5 gives 100 ticks.
            Bukkit.getScheduler().runTaskLater(plugin, () -> removeBlock(event.getBlockPlaced()), 20L * config.getInt("Arena.Block-lifetime"));
        }
    }

    private void removeBlock(Block block) {
        // The block is set to air whatever it holds at that moment. Taking it out of the set means
        // BlockBreak no longer treats that spot as player-placed.
        block.setType(Material.AIR);
        VoidFFA.placedBlocks.remove(block);
    }
}
