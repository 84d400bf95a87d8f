// Part of the stand-in for the Bukkit API: a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
