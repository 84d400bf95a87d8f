/*
 * Drives the firework-explosion plugin through StandInServer: each test builds a fresh server over
 * a temporary folder, sends commands as players or the console, sets off explosions by kind name,
 * then checks chat lines, entities, blocks and the saved config.yml. setUp shares a world whose
 * entity list stays live, an operator four blocks east of the blast centre and a stone block
 * beside it, so entity indexes follow spawn order with op first.
 */
package me.yourname.fireworkexplosion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;
import standin.StandInServer;

public class FireworkExplosionPluginTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    private StandInServer server;
    private World world;
    private List<?> entities;
    private Location center;
    private Player op;
    private Block stone;
    private Path config;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(root.getRoot());
        world = server.getWorld("world");
        entities = world.getEntities();
        center = new Location(world, 0, 64, 0);
        op = server.player("op", true, new Location(world, 4, 64, 0));
        // It survives when a blast is turned into a firework and becomes AIR when blocks are
        // really destroyed.
        stone = world.getBlockAt(1, 63, 0);
        stone.setType(Material.STONE);
        config = root.getRoot().toPath().resolve("plugins/FireworkExplosion/config.yml");
    }

    @Test
    public void configLoadsAtStartAndOnReload() throws Exception {
        server.dispatch(op, "/fwzone list");
        Files.writeString(config, "zone-enabled: true\nzones: {arena: {world: world, x1: 20, z2: 10}, lost: {world: nether}}");
        // A second server over the same folder reads the rewritten file at startup, so its listing
        // already shows arena.
        StandInServer restarted = new StandInServer(root.getRoot());
        restarted.dispatch(op, "/fwzone list");
        // arena only spans Y 0, so with zone mode on a blast at Y 64 is outside it and spawns
        // nothing.
        restarted.explode("tnt", new Location(restarted.getWorld("world"), 0, 64, 0));
        assertEquals(List.of(), restarted.getWorld("world").getEntities());
        server.dispatch(op, "/fwreload");
        server.dispatch(op, "/fwzone list");
        server.explode("tnt", center);
        assertEquals(List.of(op), entities);
        // Missing coordinates read as 0; lost, in the world nether that the server lacks, is not
        // listed.
        String arena = "◆ arena | X:20 Y:0 Z:0 → X:0 Y:0 Z:10";
        assertEquals(List.of("There are no zones yet.", "--- List of zones ---", arena, "✔ The config has been reload!",
                "--- List of zones ---", arena), op.getMessages());
        assertTrue(Files.readString(config).contains("lost"));
    }

    @Test
    public void tntBecomesFirework() {
        // near stands 10 blocks from the centre and far 40, so only near receives the action-bar
        // notice checked below.
        Player near = server.player("near", false, new Location(world, 10, 64, 0));
        Player far = server.player("far", false, new Location(world, 40, 64, 0));
        server.explode("tnt", center);
        assertEquals(Material.STONE, stone.getType());
        // op, 4 blocks east of the blast, drops from 20 to 8.5 health and is pushed 0.5 along +x,
        // away from the centre.
        assertEquals(8.5, op.getHealth(), 1e-9);
        assertEquals(0, op.getVelocity().subtract(new Vector(0.5, 0, 0)).length(), 1e-9);
        Firework firework = (Firework) entities.get(3);
        assertEquals(0, firework.getFireworkMeta().getPower());
        assertEquals("[BALL_LARGE colors [" + Color.RED + "] fade [" + Color.WHITE + "] trail flicker]",
                firework.getFireworkMeta().getEffects().toString());
        assertEquals(List.of("ACTION_BAR ✦ TNT превращён в фейерверк!"), near.getMessages());
        assertEquals(List.of(), far.getMessages());
    }

    @Test
    public void otherKindsHaveTheirColorAndLabelButCreepers() {
        // colors[i] belongs to kinds[2 * i], whose label is kinds[2 * i + 1].
        String[] kinds = {"crystal", "End Crystal", "minecart", "TNT Minecart", "anchor", "Respawn Anchor"};
        Color[] colors = {Color.fromRGB(170, 0, 255), Color.fromRGB(255, 170, 0), Color.fromRGB(0, 170, 255)};
        for (int i = 0; i < colors.length; i++) {
            server.explode(kinds[2 * i], new Location(world, 0, 63, 0));
            Firework firework = (Firework) entities.get(i + 1);
            assertEquals(List.of(colors[i]), firework.getFireworkMeta().getEffects().get(0).getColors());
            assertEquals("ACTION_BAR ✦ " + kinds[2 * i + 1] + " превращён в фейерверк!", op.getMessages().get(i));
            assertEquals(Material.STONE, stone.getType());
        }
        // A creeper is not converted: the stone becomes AIR and no firework is added, so the count
        // stays 4.
        server.explode("creeper", center);
        assertEquals(Material.AIR, stone.getType());
        assertEquals(4, entities.size());
        // explode returns the event it already fired; firing it again adds nothing, since two
        // explosions take the count only from 4 to 6.
        server.getPluginManager().callEvent(server.explode("tnt", center));
        server.getPluginManager().callEvent(server.explode("anchor", center));
        assertEquals(6, entities.size());
    }

    @Test
    public void badColorGivesRedAndShapeFallsBack() throws Exception {
        // '255,x,0' cannot be parsed, so TNT falls back to red while star is kept; spiral, no
        // effect type, falls back to BALL_LARGE.
        Files.writeString(config, "firework-shape: star\ncolors: {tnt: '255,x,0'}");
        server.dispatch(op, "/fwreload");
        server.explode("tnt", center);
        Files.writeString(config, "firework-shape: spiral");
        server.dispatch(op, "/fwreload");
        server.explode("tnt", center);
        FireworkEffect star = ((Firework) entities.get(1)).getFireworkMeta().getEffects().get(0);
        FireworkEffect spiral = ((Firework) entities.get(2)).getFireworkMeta().getEffects().get(0);
        assertEquals(List.of(FireworkEffect.Type.STAR, List.of(Color.RED), FireworkEffect.Type.BALL_LARGE),
                List.of(star.getType(), star.getColors(), spiral.getType()));
    }

    @Test
    public void refusalsAndUsageLines() {
        List<String> console = new ArrayList<>();
        server.dispatch(console::add, "/fwzone off");
        Player guest = server.player("guest", false, center);
        server.dispatch(guest, "/fwzone off");
        // A missing point, point 3, no subcommand and an unknown one each get their usage line.
        for (String line : new String[] {"/fwset arena", "/fwset arena 3", "/fwzone", "/fwzone boom"}) {
            server.dispatch(op, line);
        }
        String set = "Usage: /fwset <zone_name> <1/2>";
        String zone = "Usage: /fwzone <on|off|list|delete <name>>";
        assertEquals(List.of("Only players can use this command!"), console);
        assertEquals(List.of("You have no rights to this command!"), guest.getMessages());
        assertEquals(List.of(set, set, zone, zone), op.getMessages());
    }

    @Test
    public void zonesAreSetUsedAndDeleted() throws Exception {
        server.dispatch(op, "/fwzone on");
        // Calling player again with the name op sets where op stands before each /fwset, and the
        // point is taken from there.
        server.player("op", true, new Location(world, 0.5, 60.2, 0.7));
        server.dispatch(op, "/fwset arena 1");
        server.player("op", true, new Location(world, 10.9, 70.4, 10.1));
        server.dispatch(op, "/fwset arena 2");
        server.dispatch(op, "/fwzone on");
        // The messages round each coordinate (0.5→1, 60.2→60, 10.9→11), while the saved file keeps
        // block coordinates (0, 60, 10) as checked below.
        assertEquals(List.of("✘ First, create a zone via /fwset <name> <1/2>!",
                "✔ Point 1 of the zone: 'arena'  is set on: X:1 Y:60 Z:1",
                "✔ Point 2 of the zone: 'arena' is set on: X:11 Y:70 Z:10",
                "✔ The zone mode is on! Fireworks are only inside the zones."), op.getMessages());
        Map<?, ?> saved = new Yaml().load(Files.readString(config));
        assertEquals(true, saved.get("zone-enabled"));
        assertEquals(Map.of("world", "world", "x1", 0, "y1", 60, "z1", 0, "x2", 10, "y2", 70, "z2", 10),
                ((Map<?, ?>) saved.get("zones")).get("arena"));

        // Saved corners cover blocks 0–10 on X and Z, 60–70 on Y: the blast at x 10.5 is inside
        // and converted, the one at x 11.5 is outside and breaks the stone.
        Location outside = new Location(world, 11.5, 70.5, 10.5);
        stone = world.getBlockAt(11, 70, 10);
        stone.setType(Material.STONE);
        server.explode("tnt", new Location(world, 10.5, 70.5, 10.5));
        assertEquals(Material.STONE, stone.getType());
        server.explode("tnt", outside);
        assertEquals(Material.AIR, stone.getType());
        stone.setType(Material.STONE);
        // With zone mode off, TNT is converted everywhere again.
        server.dispatch(op, "/fwzone off");
        server.explode("tnt", outside);
        assertEquals(Material.STONE, stone.getType());

        op.getMessages().clear();
        // on succeeds because arena exists; delete nope is not found; deleting arena, the only
        // zone, also turns zone mode off and saves both changes.
        for (String args : new String[] {"on", "delete nope", "delete arena"}) {
            server.dispatch(op, "/fwzone " + args);
        }
        assertEquals("✘ The 'nope' zone was not found!", op.getMessages().get(1));
        assertTrue(op.getMessages().get(2).endsWith("the zone mode is disabled."));
        String file = Files.readString(config);
        assertTrue(file.contains("zone-enabled: false") && !file.contains("arena"));
    }
}
