/*
 * A Server here is also its own scheduler, and builds its players from strings of a name and
 * permissions.
 */
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Minecraft server and its scheduler. */
public class Server {

    final List<Player> players = new ArrayList<>();
    private final List<BukkitTask> tasks = new ArrayList<>();

    public Server(String... players) {
        for (String player : players) {
            List<String> parts = List.of(player.split("[:,]"));
            this.players.add(new Player(parts.get(0), parts.subList(1, parts.size())));
        }
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        // Reads a jar anew once it is exported again.
        URLConnection.setDefaultUseCaches("jar", false);
        Server server = new Server(args);
        server.enableJars();
        while (true) {
            server.tick();
            Thread.sleep(50);
        }
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, delay, period);
        tasks.add(task);
        return task;
    }

    public void tick() {
        new ArrayList<>(tasks).forEach(BukkitTask::tick);
    }

    /**
     * Reload here drops tasks and re-enables jars without calling onDisable, unlike Bukkit, which
     * disables plugins first.
     */
    public void reload() {
        tasks.clear();
        enableJars();
        Bukkit.getConsoleSender().sendMessage("Reload complete.");
    }

    private void enableJars() {
        for (File jar : new File("plugins").listFiles()) {
            try {
                var loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
                if (loader.findResource("plugin.yml") != null) {
                    enable(loader);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void enable(ClassLoader loader) throws Exception {
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance()).onEnable();
    }
}
