// Part of the stand-in for the server: loads the plugin from plugin.yml; main is its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {
    private final JavaPlugin plugin;
    private final World world = getWorld("world");

    /** Loads and enables the plugin that plugin.yml names, in root/plugins/NAME. */
    public StandInServer(File root) throws Exception {
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        // Registers only the command names under commands, not their aliases, which Bukkit's
        // loader also registers.
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) command, new PluginCommand((String) command));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name));
        // Enables the plugin without first calling onLoad, which Bukkit calls on each plugin
        // before onEnable.
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player player(String name, boolean op, Location location) {
        Player player = find(name);
        if (player == null) {
            player = new Player(name, op, location);
            world.getEntities().add(player);
        }
        player.teleport(location);
        return player;
    }

    public Event explode(String kind, Location location) {
        List<Block> blocks = new ArrayList<>();
        Entity entity = null;
        Event event;
        if (kind.equals("anchor")) {
            Block anchor = world.getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
            anchor.setType(Material.RESPAWN_ANCHOR);
            event = new BlockExplodeEvent(anchor, blocks);
        } else {
            entity = switch (kind) {
                case "tnt" -> new TNTPrimed(location);
                case "crystal" -> new EnderCrystal(location);
                case "minecart" -> new Entity(EntityType.TNT_MINECART, location);
                case "creeper" -> new Entity(EntityType.CREEPER, location);
                default -> throw new IllegalArgumentException("Unknown: " + kind);
            };
            world.getEntities().add(entity);
            event = new EntityExplodeEvent(entity, location, blocks);
        }
        // Every non-air block in the 7×7×7 cube around the centre is listed, with none of the
        // blast resistance or ray tracing that real explosions use to choose blocks.
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    Block block = world.getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
                    if (block.getType() != Material.AIR) {
                        blocks.add(block);
                    }
                }
            }
        }
        getPluginManager().callEvent(event);
        world.getEntities().remove(entity);
        if (event.isCancelled()) {
            blocks.clear();
        }
        // Broken blocks only turn to air, and no items drop whatever the event's yield, unlike a
        // real explosion.
        blocks.forEach(block -> block.setType(Material.AIR));
        System.out.println(blocks.size() + " blocks broke.");
        return event;
    }

    private Player find(String name) {
        return world.getPlayers().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] w = line.trim().split(" +");
            try {
                switch (w[0]) {
                    case "player" -> server.player(w[1], w.length > 5 && w[5].equals("op"), server.at(w, 2));
                    case "block" -> server.world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
                            Integer.parseInt(w[3])).setType(Material.valueOf(w[4].toUpperCase()));
                    case "as" -> server.dispatch(server.find(w[1]), line.trim().split(" +", 3)[2]);
                    case "explode" -> server.explode(w[1], server.at(w, 2));
                    case "list" -> server.world.getEntities().forEach(System.out::println);
                    default -> server.dispatch(System.out::println, line);
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
    }

    private Location at(String[] words, int from) {
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]),
                Double.parseDouble(words[from + 2]));
    }
}
