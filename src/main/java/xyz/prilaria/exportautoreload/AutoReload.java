/*
 * Polls plugin file sizes on each timer run and, on a change, tells permitted players, cancels the
 * polling task and reloads the server. Sizes are re-recorded after every run.
 */
package xyz.prilaria.exportautoreload;

import java.io.File;

import org.bukkit.Bukkit;

public class AutoReload implements Runnable {

    @Override
    public void run() {
        File changedFile = FileWatcher.INSTANCE.findSizeChange();
        if (changedFile != null) {
            broadcast(Main.instance.getMessage("messages.reloadInitiated").replace("%prefix%", Main.instance.getPrefix()));
            if (Main.task != null) {
                Main.task.cancel();
            }
            Bukkit.getServer().reload();
            broadcast(Main.instance.getMessage("messages.reloadConfirmed").replace("%prefix%", Main.instance.getPrefix()));
        }
        // This also runs on the first tick, when nothing is recorded yet, and sets the baseline
        // that later polls compare against.
        FileWatcher.INSTANCE.collectSizes();
    }

    private void broadcast(String message) {
        Bukkit.getOnlinePlayers().stream().filter(player -> player.hasPermission("exportautoreload.notification")).forEach(player -> player.sendMessage(" §7"+message));
    }
}
