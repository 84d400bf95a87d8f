// Part of the stand-in for the Bukkit API: entity types.
package org.bukkit.entity;

public enum EntityType { TNT, END_CRYSTAL, TNT_MINECART, CREEPER, PLAYER, FIREWORK_ROCKET }
