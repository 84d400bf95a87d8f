// Part of the stand-in for the Bukkit API: a plugin with its folder and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File configFile;
    private Map<String, Object> values;

    /** How the server hands a plugin that it loads its server, name and folder. */
    public void init(Server server, String name, File folder) {
        this.server = server;
        this.name = name;
        this.configFile = new File(folder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        // A missing resource reaches Files.copy as null here; Bukkit throws
        // IllegalArgumentException instead.
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ConfigurationSection getConfig() {
        if (values == null) {
            reloadConfig();
        }
        return new ConfigurationSection(values);
    }

    /**
     * Unlike Bukkit, attaches no defaults from the bundled config.yml, so absent keys stay absent.
     */
    public void reloadConfig() {
        try {
            Map<String, Object> read = configFile.exists() ? new Yaml().load(Files.readString(configFile.toPath())) : null;
            values = read == null ? new LinkedHashMap<>() : read;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        getConfig();
        try {
            Files.writeString(configFile.toPath(), new Yaml().dump(values));
        } catch (IOException e) {
            // Bukkit logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }
}
