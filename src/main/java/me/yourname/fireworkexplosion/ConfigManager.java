/*
 * Reads and writes the plugin's config for the listener and command classes. Firework shape, the
 * action-bar template and per-source colors are read with fallbacks, while the zone-mode flag and
 * zone boxes are written back. Zones live under "zones.<name>" as a world name plus two integer
 * corner points, and loadZones turns them back into Zone objects keyed by name. Every setter calls
 * saveConfig at once, so the file on disk follows each change.
 */
package me.yourname.fireworkexplosion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

public class ConfigManager {

    private final FireworkExplosionPlugin plugin;

    public ConfigManager(FireworkExplosionPlugin plugin) {
        this.plugin = plugin;
    }

    public void reload() {
        plugin.reloadConfig();
    }

    /**
     * Matches the configured name against the enum constants ignoring case, so "ball" becomes
     * BALL; an unknown name is logged and BALL_LARGE is used instead.
     */
    public FireworkEffect.Type getFireworkShape() {
        String shape = plugin.getConfig().getString("firework-shape", "BALL_LARGE");
        try {
            return FireworkEffect.Type.valueOf(shape.toUpperCase());
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Неверная форма фейерверка: " + shape + ". Используется BALL_LARGE.");
            return FireworkEffect.Type.BALL_LARGE;
        }
    }

    public String getActionbarMessage() {
        return plugin.getConfig().getString("actionbar-message",
                "&a✦ {type} &fпревращён в фейерверк!");
    }

    /**
     * Reads "colors.<key>", for example colors.tnt; a missing key falls back to "255,0,0", which
     * is pure red.
     */
    public Color getColor(String key) {
        String raw = plugin.getConfig().getString("colors." + key, "255,0,0");
        return parseColor(raw);
    }

    /**
     * Expects "r,g,b" with optional spaces around each number, e.g. " 0, 128,255" gives
     * (0,128,255). Fewer than three parts, non-numeric text or values outside 0-255 all throw and
     * land in the catch, which logs and returns red. Parts after the third are ignored.
     */
    private Color parseColor(String raw) {
        try {
            String[] parts = raw.split(",");
            int r = Integer.parseInt(parts[0].trim());
            int g = Integer.parseInt(parts[1].trim());
            int b = Integer.parseInt(parts[2].trim());
            return Color.fromRGB(r, g, b);
        } catch (Exception e) {
            plugin.getLogger().warning("Неверный цвет: " + raw + ". Используется красный.");
            return Color.RED;
        }
    }

    //Работа с конфигом для зоны

    // Читает и сохраняет состояние on/off
    public boolean isZoneEnabled() {
        return plugin.getConfig().getBoolean("zone-enabled", false);
    }

    public void setZoneEnabled(boolean enabled) {
        plugin.getConfig().set("zone-enabled", enabled);
        plugin.saveConfig();
    }

    // Сохраняет зону как отдельную секцию в конфиге
    public void saveZone(String name, Location point1, Location point2) {
        // Stores block coordinates only, so fractional player positions are floored, and the world
        // of point1 is recorded for both corners.
        String path = "zones." + name;
        plugin.getConfig().set(path + ".world", point1.getWorld().getName());
        plugin.getConfig().set(path + ".x1", point1.getBlockX());
        plugin.getConfig().set(path + ".y1", point1.getBlockY());
        plugin.getConfig().set(path + ".z1", point1.getBlockZ());
        plugin.getConfig().set(path + ".x2", point2.getBlockX());
        plugin.getConfig().set(path + ".y2", point2.getBlockY());
        plugin.getConfig().set(path + ".z2", point2.getBlockZ());
        plugin.saveConfig();
    }

    // Удаляет зону из конфига
    public void deleteZone(String name) {
        plugin.getConfig().set("zones." + name, null);
        plugin.saveConfig();
    }

    // Загружает все зоны из конфига
    public Map<String, ZoneManager.Zone> loadZones() {
        Map<String, ZoneManager.Zone> zones = new HashMap<>();
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("zones");
        if (section == null) return zones;

        // Only direct child keys are zone names. A zone whose world is not loaded is logged and
        // skipped, and the rest still load. A missing coordinate key reads as 0.
        for (String name : section.getKeys(false)) {
            String path = "zones." + name;
            String worldName = plugin.getConfig().getString(path + ".world");
            World world = plugin.getServer().getWorld(worldName);
            if (world == null) {
                plugin.getLogger().warning("Мир '" + worldName + "' не найден для зоны '" + name + "'");
                continue;
            }
            int x1 = plugin.getConfig().getInt(path + ".x1");
            int y1 = plugin.getConfig().getInt(path + ".y1");
            int z1 = plugin.getConfig().getInt(path + ".z1");
            int x2 = plugin.getConfig().getInt(path + ".x2");
            int y2 = plugin.getConfig().getInt(path + ".y2");
            int z2 = plugin.getConfig().getInt(path + ".z2");

            Location p1 = new Location(world, x1, y1, z1);
            Location p2 = new Location(world, x2, y2, z2);
            zones.put(name, new ZoneManager.Zone(name, p1, p2));
        }
        return zones;
    }
}
