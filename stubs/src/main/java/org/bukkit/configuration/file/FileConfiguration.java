/*
 * getInt on a missing path throws here, where Bukkit returns 0.
 */
package org.bukkit.configuration.file;

import java.util.Map;

/** Stand-in for Bukkit's configuration. */
public record FileConfiguration(Object values) {

    public int getInt(String path) {
        return (int) get(path);
    }

    public String getString(String path) {
        return (String) get(path);
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
    }

    private Object get(String path) {
        Object section = values;
        for (String key : path.split("\\.")) {
            section = ((Map<?, ?>) section).get(key);
        }
        return section;
    }
}
