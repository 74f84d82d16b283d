// Part of the stand-in server that runs VoidFFA here in place of a Minecraft server; not a real server.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * A world of air blocks, with the same Block for the same coordinates.
 */
public class StandInWorld implements World {

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    @Override
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0, 0, 0); }

    @Override
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), key -> new StandInBlock()); }

    private static class StandInBlock implements Block {

        private Material type = Material.AIR;

        @Override
        public Material getType() { return type; }

        @Override
        public void setType(Material type) { this.type = type; }
    }
}
