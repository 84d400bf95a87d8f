// Part of the stand-in for the Bukkit API: handler priorities (not ordered here).
package org.bukkit.event;

public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
