// Part of the stand-in for the Bukkit API: block types.
package org.bukkit;

public enum Material { AIR, STONE, TNT, RESPAWN_ANCHOR }
