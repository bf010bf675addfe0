/*
 * getConfig reads the saved or bundled file alone, unlike Bukkit, which also sets the bundled one
 * as defaults.
 */
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's JavaPlugin. */
public abstract class JavaPlugin {

    private final Path file = Path.of("plugins", new Yaml().<Map<String, String>>load(getClass().getResourceAsStream("/plugin.yml")).get("name"), "config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
                config = new FileConfiguration(new Yaml().load(in));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
