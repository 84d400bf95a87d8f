/*
 * Handles the operator commands that define firework zones, toggle zone mode and reload the
 * config. Each change goes into the in-memory ZoneManager, which the explosion listener reads, and
 * is mirrored through ConfigManager so it persists. fwreload works the other way, pulling the file
 * back into ZoneManager. Non-players and non-operators are turned away before any command runs.
 */
package me.yourname.fireworkexplosion;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ZoneCommand implements CommandExecutor {

    private final FireworkExplosionPlugin plugin;
    private final ZoneManager zoneManager;
    private final ConfigManager configManager;

    public ZoneCommand(FireworkExplosionPlugin plugin, ZoneManager zoneManager, ConfigManager configManager) {
        this.plugin = plugin;
        this.zoneManager = zoneManager;
        this.configManager = configManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console is refused for every command here, including fwreload and fwzone, which do
        // not need a location.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command!");
            return true;
        }

        if (!player.isOp()) {
            player.sendMessage(ChatColor.RED + "You have no rights to this command!");
            return true;
        }
        String cmd = command.getName().toLowerCase();

        //Команды для зоны
        if (cmd.equals("fwset")) {
            if (args.length < 2) {
                player.sendMessage(ChatColor.YELLOW + "Usage: /fwset <zone_name> <1/2>");
                return true;
            }

            String zoneName = args[0];
            String point = args[1];

            // Создаём зону если её ещё нет
            ZoneManager.Zone zone = zoneManager.hasZone(zoneName)
                    ? zoneManager.getZone(zoneName)
                    : new ZoneManager.Zone(zoneName, player.getLocation(), player.getLocation());

            // A new zone starts with both corners at the player's position, so after "/fwset name
            // 1" alone its second corner is where the player stood then. Only the exact strings
            // "1" and "2" are accepted. The zone is re-added to ZoneManager on each call, but
            // written to config only when isDefined returns true.
            if (point.equals("1")) {
                zone.setPoint1(player.getLocation());
                zoneManager.addZone(zone);
                if (zone.isDefined()) configManager.saveZone(zoneName, zone.getPoint1(), zone.getPoint2());
                player.sendMessage(ChatColor.GREEN + "✔ Point 1 of the zone: '" + zoneName + "'  is set on: " + formatLoc(player.getLocation()));

            } else if (point.equals("2")) {
                zone.setPoint2(player.getLocation());
                zoneManager.addZone(zone);
                if (zone.isDefined()) configManager.saveZone(zoneName, zone.getPoint1(), zone.getPoint2());
                player.sendMessage(ChatColor.GREEN + "✔ Point 2 of the zone: '" + zoneName + "' is set on: " + formatLoc(player.getLocation()));

            } else {
                player.sendMessage(ChatColor.YELLOW + "Usage: /fwset <zone_name> <1/2>");
            }
            return true;
        }

        if (cmd.equals("fwzone")) {
            if (args.length < 1) {
                player.sendMessage(ChatColor.YELLOW + "Usage: /fwzone <on|off|list|delete <name>>");
                return true;
            }

            switch (args[0].toLowerCase()) {
                case "on" -> {
                    // Turning zone mode on is refused while no zone exists.
                    if (zoneManager.getAllZones().isEmpty()) {
                        player.sendMessage(ChatColor.RED + "✘ First, create a zone via /fwset <name> <1/2>!");
                        return true;
                    }
                    // Memory and config are updated together, so the listener sees the change at
                    // once and the flag persists.
                    zoneManager.setZoneEnabled(true);
                    configManager.setZoneEnabled(true);
                    player.sendMessage(ChatColor.GREEN + "✔ The zone mode is on! Fireworks are only inside the zones.");
                }
                case "off" -> {
                    zoneManager.setZoneEnabled(false);
                    configManager.setZoneEnabled(false);
                    player.sendMessage(ChatColor.GREEN + "✔ The zone mode is disabled. Fireworks are everywhere.");
                }
                case "list" -> {
                    if (zoneManager.getAllZones().isEmpty()) {
                        player.sendMessage(ChatColor.YELLOW + "There are no zones yet.");
                        return true;
                    }
                    player.sendMessage(ChatColor.AQUA + "--- List of zones ---");
                    // Each zone prints its stored corners, rounded by formatLoc.
                    for (ZoneManager.Zone zone : zoneManager.getAllZones()) {
                        player.sendMessage(ChatColor.WHITE + "◆ " + zone.getName()
                                + ChatColor.GRAY + " | " + formatLoc(zone.getPoint1())
                                + ChatColor.GRAY + " → " + formatLoc(zone.getPoint2()));
                    }
                }
                case "delete" -> {
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.YELLOW + "Usage: /fwzone delete <name>");
                        return true;
                    }
                    String name = args[1];
                    if (!zoneManager.hasZone(name)) {
                        player.sendMessage(ChatColor.RED + "✘ The '" + name + "' zone was not found!");
                        return true;
                    }
                    // Deleting the last zone also switches zone mode off in memory and in config,
                    // which keeps the rule that "on" requires at least one zone.
                    zoneManager.removeZone(name);
                    configManager.deleteZone(name);
                    if (zoneManager.getAllZones().isEmpty()) {
                        zoneManager.setZoneEnabled(false);
                        configManager.setZoneEnabled(false);
                        player.sendMessage(ChatColor.GREEN + "✔ The '" + name + "' zone has been deleted. There are no more zones — the zone mode is disabled.");
                    } else {
                        player.sendMessage(ChatColor.GREEN + "✔ The '" + name + "' zone has been deleted.");
                    }
                }
                // Arrow cases do not fall through, so any other subcommand only prints usage.
                default ->
                        player.sendMessage(ChatColor.YELLOW + "Usage: /fwzone <on|off|list|delete <name>>");
            }
            return true;
        }

        if (cmd.equals("fwreload")) {
            // The file is re-read first, then zones and the flag are taken from the fresh config
            // into ZoneManager. Reversing this order would load the stale values.
            configManager.reload();
            zoneManager.loadZones(configManager.loadZones());
            zoneManager.setZoneEnabled(configManager.isZoneEnabled());
            player.sendMessage(ChatColor.GREEN + "✔ The config has been reload!");
            return true;
        }
        return true;
    }

    //Красивый вывод координат
    private String formatLoc(Location loc) {
        // %.0f rounds to whole numbers, e.g. X 10.7 shows as 11. This can differ by one from the
        // floored block coordinates that saveZone stores.
        return String.format("X:%.0f Y:%.0f Z:%.0f", loc.getX(), loc.getY(), loc.getZ());
    }
}
