/*
 * Plugin entry point that publishes itself as a static instance, registers plugin files and starts
 * the repeating size check. It also turns the & codes in configured texts into section-sign color
 * codes.
 */
package xyz.prilaria.exportautoreload;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin {

    public static Main instance;
    static BukkitTask task = null;

    @Override
    public void onEnable() {
        super.onEnable();
        instance = this;
        FileWatcher.INSTANCE.collectFiles(true);
        // Delay and period are in ticks, so with an interval of 20 the first check runs at tick 80
        // and then every 20 ticks.
        task = Bukkit.getScheduler().runTaskTimer(this, new AutoReload(), 60 + getPluginInterval(), getPluginInterval());
        saveDefaultConfig();
        getConfig().options().copyDefaults(true);
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

    public int getPluginInterval() {
        return getConfig().getInt("interval-checking-plugins");
    }

    public String getMessage(String key) {
        return instance.getConfig().getString(key).replace("&","§");
    }

    public String getPrefix() {
        return instance.getConfig().getString("prefix").replace("&","§");
    }
}
