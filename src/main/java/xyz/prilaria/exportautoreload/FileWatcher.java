/*
 * Tracks the top-level files in the plugins folder and the last known size of each, so that a
 * rebuilt jar shows up as a size difference. collectFiles fills the list, collectSizes snapshots
 * sizes into the map, and findSizeChange compares current sizes to that snapshot, so no file can
 * be reported before collectSizes has run.
 */
package xyz.prilaria.exportautoreload;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;

public enum FileWatcher {

    INSTANCE;

    final List<File> pluginFiles = new ArrayList<>();
    final Map<File, Long> recordedSizes = new HashMap<>();

    public void collectFiles(boolean log) {
        File pluginsFolder = new File("plugins/");
        // listFiles returns null if the folder is missing or unreadable, which leaves the list
        // empty.
        File[] files = pluginsFolder.listFiles();
        if (files != null) {
            Arrays.asList(files).forEach(file -> {
                if (!file.isDirectory()) {
                    // Skips this plugin's own jar, matched case-insensitively anywhere in the
                    // name.
                    if (!file.getName().toLowerCase().contains("exportautoreload")) {
                        pluginFiles.add(file);
                        if (log) {
                            Bukkit.getConsoleSender().sendMessage("§9[ExportAutoReload] §fPlugin §b" + getPluginName(file) + "§f was located and registered.");
                        }
                    }
                }
            });
        }
    }

    public void collectSizes() {
        for (File file : pluginFiles) {
            long size = file.length();

            if (recordedSizes.containsKey(file)) {
                recordedSizes.remove(file);
            }
            recordedSizes.put(file, size);
        }
    }

    // Returns the first plugin file whose size differs from the last recorded one, or null.
    public File findSizeChange() {
        for (File file : pluginFiles) {
            long size = file.length();

            // Files with no recorded size are passed over rather than reported.
            if (recordedSizes.containsKey(file)) {
                long recordedSize = recordedSizes.get(file);
                if (size != recordedSize) {
                    return file;
                }
            }
        }
        return null;
    }

    public String getPluginName(File file) {
        // Strips every ".jar" in the name, so "Foo.jar" becomes "Foo".
        return file.getName().replace(".jar", "");
    }
}
