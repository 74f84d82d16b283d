/*
 * In survival mode, which is treated as the arena, it cancels breaking any block not in the shared
 * placedBlocks set. Placed blocks can be broken only when Arena.Placed-blocks-break is true.
 */
package fr.garlara.voidffa.events;

import dev.dejvokep.boostedyaml.YamlDocument;
import fr.garlara.voidffa.VoidFFA;

import org.bukkit.GameMode;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak {

    YamlDocument config = VoidFFA.getPlugin().getConfigFile();

    public BlockBreak(BlockBreakEvent event) {
        if (event.getPlayer().getGameMode() == GameMode.SURVIVAL) {
            if (!VoidFFA.placedBlocks.contains(event.getBlock()) || (VoidFFA.placedBlocks.contains(event.getBlock()) && !config.getBoolean("Arena.Placed-blocks-break"))) {
                event.setCancelled(true);
            }
        }
    }
}
