// Part of the stand-in for the Bukkit API: the server as a plugin sees it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    protected final Map<String, PluginCommand> commands = new HashMap<>();

    public PluginManager getPluginManager() { return pluginManager; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }
}
