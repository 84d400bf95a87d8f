// Part of the stand-in for the Bukkit API: primed TNT.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
    public TNTPrimed(Location location) {
        super(EntityType.TNT, location);
    }
}
