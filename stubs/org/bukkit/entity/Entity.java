// Part of the stand-in for the Bukkit API: an entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
    private final EntityType type;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() { return type; }
    public Location getLocation() { return location.clone(); }
    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }

    /**
     * Always true; Bukkit can return false, for instance for an entity with passengers.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public String toString() {
        return type + " at " + location + ", velocity " + velocity;
    }
}
