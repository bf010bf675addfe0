package xyz.prilaria.exportautoreload;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;

/**
 * Single shared watcher holding the registered jar files and their last seen sizes.
 */
public enum FileWatcher {

    INSTANCE;

    final List<File> pluginFiles = new ArrayList<>();
    final Map<File, Long> bitsIncluded = new HashMap<>();

    public void collectFiles(boolean log) {
        File localDirectory = new File("plugins/");
        File[] listOff = localDirectory.listFiles();
        if (listOff != null) {
            Arrays.asList(listOff).forEach(file -> {
                if (!file.isDirectory()) {
                    // Skips this plugin's own jar, matched case-insensitively, and skips
                    // subfolders such as plugin data directories.
                    if (!file.getName().toLowerCase().contains("exportautoreload")) {
                        pluginFiles.add(file);
                        if (log) {
                            Bukkit.getConsoleSender().sendMessage("§9[ExportAutoReload] §fPlugin §b" + replaceFileName(file) + "§f was located and registered.");
                        }
                    }
                }
            });
        }
    }

    /**
     * File.length() gives 0 for a missing file, so deleting a jar also counts as a change.
     */
    public void collectBits() {
        for (File file : pluginFiles) {
            long bits = file.length();
            replaceFileName(file);

            if (bitsIncluded.containsKey(file)) {
                bitsIncluded.remove(file);
            }
            bitsIncluded.put(file, bits);
        }
    }

    // Returns the first plugin file whose size differs from the last recorded one, or null.
    public File foundBitChange() {
        for (File file : pluginFiles) {
            long bits = file.length();
            replaceFileName(file);

            // Files without a recorded size are never reported, and a rewrite that keeps the same
            // size goes unnoticed.
            if (bitsIncluded.containsKey(file)) {
                long lastOne = bitsIncluded.get(file);
                if (bits != lastOne) {
                    return file;
                }
            }
        }
        return null;
    }

    public String replaceFileName(File file) {
        // "Foo.jar" gives "Foo".
        return file.getName().replace(".jar", "");
    }
}
