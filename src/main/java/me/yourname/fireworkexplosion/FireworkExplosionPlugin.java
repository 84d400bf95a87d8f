/*
 * Starts the plugin. It writes the default config if none exists, builds ConfigManager, and seeds
 * ZoneManager with the stored zones and the saved on/off flag. Only then is the explosion listener
 * registered, so the first event already sees the zones. One ZoneCommand instance serves all three
 * commands and branches on the command name.
 */
package me.yourname.fireworkexplosion;

import org.bukkit.plugin.java.JavaPlugin;

public class FireworkExplosionPlugin extends JavaPlugin {

    private ZoneManager zoneManager;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        configManager = new ConfigManager(this);

        zoneManager = new ZoneManager();

        zoneManager.loadZones(configManager.loadZones());
        zoneManager.setZoneEnabled(configManager.isZoneEnabled());

        getServer().getPluginManager().registerEvents(new ExplosionListener(this, zoneManager, configManager), this);

        ZoneCommand zoneCommand = new ZoneCommand(this, zoneManager, configManager);
        getCommand("fwset").setExecutor(zoneCommand);
        getCommand("fwzone").setExecutor(zoneCommand);
        getCommand("fwreload").setExecutor(zoneCommand);

        getLogger().info("FireworkExplosion - the plugin is enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("FireworkExplosion - the plugin is disabled!");
    }
}
