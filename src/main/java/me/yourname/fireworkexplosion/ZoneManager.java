/*
 * Keeps named cuboid zones in the order they were added, together with a zone-mode flag that this
 * class only stores and reports. loadZones swaps in a whole set at once, while addZone and
 * removeZone edit single entries keyed by the zone's name. isInsideAnyZone tries each zone in
 * turn. It requires the same world first, then block coordinates between both corner values on all
 * three axes, with the corners in either order and both ends included.
 */
package me.yourname.fireworkexplosion;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;

/**
 * Holds the zones by name, in the order added, and whether zone mode is on.
 */
public class ZoneManager {

    private final Map<String, Zone> zones = new LinkedHashMap<>();
    private boolean zoneEnabled = false;

    public void loadZones(Map<String, Zone> loaded) {
        zones.clear();
        zones.putAll(loaded);
    }

    public boolean isZoneEnabled() {
        return zoneEnabled;
    }

    public void setZoneEnabled(boolean enabled) {
        this.zoneEnabled = enabled;
    }

    public boolean hasZone(String name) {
        return zones.containsKey(name);
    }

    public Zone getZone(String name) {
        return zones.get(name);
    }

    public void addZone(Zone zone) {
        // Reusing an existing name replaces that zone but keeps its original place in the
        // iteration order, as LinkedHashMap does on re-insertion.
        zones.put(zone.getName(), zone);
    }

    public void removeZone(String name) {
        zones.remove(name);
    }

    public Collection<Zone> getAllZones() {
        return zones.values();
    }

    public boolean isInsideAnyZone(Location loc) {
        for (Zone zone : zones.values()) {
            Location p1 = zone.getPoint1();
            Location p2 = zone.getPoint2();
            // Example: corners at block x 10 and 0 cover x 0 through 10, so a location at x 10.9
            // (block 10) is inside and one at x 11.5 (block 11) is not.
            if (p1.getWorld().equals(loc.getWorld())
                    && between(loc.getBlockX(), p1.getBlockX(), p2.getBlockX())
                    && between(loc.getBlockY(), p1.getBlockY(), p2.getBlockY())
                    && between(loc.getBlockZ(), p1.getBlockZ(), p2.getBlockZ())) {
                return true;
            }
        }
        return false;
    }

    private static boolean between(int value, int a, int b) {
        return value >= Math.min(a, b) && value <= Math.max(a, b);
    }

    public static class Zone {

        private final String name;
        private Location point1;
        private Location point2;

        public Zone(String name, Location point1, Location point2) {
            this.name = name;
            this.point1 = point1;
            this.point2 = point2;
        }

        public String getName() {
            return name;
        }

        public Location getPoint1() {
            return point1;
        }

        public Location getPoint2() {
            return point2;
        }

        public void setPoint1(Location point1) {
            this.point1 = point1;
        }

        public void setPoint2(Location point2) {
            this.point2 = point2;
        }

        public boolean isDefined() {
            return point1 != null && point2 != null;
        }
    }
}
