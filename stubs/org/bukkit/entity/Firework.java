// Part of the stand-in for the Bukkit API: a firework.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) {
        super(EntityType.FIREWORK_ROCKET, location);
    }

    /**
     * Returns the live meta, where Bukkit returns a copy.
     */
    public FireworkMeta getFireworkMeta() { return meta; }
    public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; }

    public void detonate() {
        System.out.println("Firework bursts at " + getLocation() + ": " + meta.getEffects() + ", power " + meta.getPower());
    }
}
