// Part of the stand-in for the Bukkit API: an entity with health.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private double health = 20;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public double getHealth() { return health; }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
        System.out.println(this + " took " + amount + " damage");
    }

    @Override
    public String toString() {
        return super.toString() + ", health " + health;
    }
}
