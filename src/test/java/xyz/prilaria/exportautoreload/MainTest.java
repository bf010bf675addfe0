/*
 * Runs the plugin on the stub Server with two one-byte jars in plugins, grows Other.jar on a
 * chosen tick, and checks what the console and the permitted player are sent. Each run call swaps
 * System.out for a fresh buffer and empties FileWatcher's static collections, so one test's
 * recorded files never reach the other.
 */
package xyz.prilaria.exportautoreload;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class MainTest {

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Path other = Path.of("plugins/Other.jar");
    final Path config = Path.of("plugins/ExportAutoReload/config.yml");

    // Other.jar grows after tick changeAt; nothing is said before the last tick.
    String run(int changeAt, int ticks) throws Exception {
        System.setOut(new PrintStream(out, true, UTF_8));
        FileWatcher.INSTANCE.pluginFiles.clear();
        FileWatcher.INSTANCE.recordedSizes.clear();
        Files.createDirectories(Path.of("plugins/folder"));
        Files.write(Path.of("plugins/exportAutoReload.jar"), new byte[1]);
        Files.write(other, new byte[1]);
        // "admin:exportautoreload.notification" splits into player admin holding that permission,
        // while guest holds none, so only admin lines can appear.
        Server server = new Server("admin:exportautoreload.notification", "guest");
        server.enable(getClass().getClassLoader());
        for (int tick = 1; tick <= ticks; tick++) {
            assertFalse(out.toString(UTF_8).contains("admin"));
            server.tick();
            if (tick == changeAt) {
                Files.write(other, new byte[2]);
            }
        }
        return out.toString(UTF_8);
    }

    @Test
    void reloadsWhenAJarChanges() throws Exception {
        Files.deleteIfExists(config);
        // With the default config, growing the jar at tick 80 must bring the reload messages on
        // tick 100 exactly, since the loop forbids them on any earlier tick.
        assertEquals("Console: §9[ExportAutoReload] §fPlugin §bOther§f was located and registered.\n"
                + "admin:  §7§9[ExportAutoReload] §fReloading...\nConsole: Reload complete.\n"
                + "admin:  §7§9[ExportAutoReload] §fReloaded.\n", run(80, 100));
        assertTrue(Files.exists(config) && Main.task.isCancelled());
        assertNull(FileWatcher.INSTANCE.findSizeChange());
        Files.delete(other);
        assertEquals(other.toFile(), FileWatcher.INSTANCE.findSizeChange());
    }

    @Test
    void editedConfigWins() throws Exception {
        Files.createDirectories(config.getParent());
        Files.writeString(config, "interval-checking-plugins: 5\nprefix: '&a[Edited]'\nmessages:\n  reloadInitiated: '%prefix% go'\n  reloadConfirmed: ok\n");
        // Interval 5 and a change at tick 65 must give the edited prefix, with &a shown as §a, by
        // tick 70.
        assertTrue(run(65, 70).contains("admin:  §7§a[Edited] go\n"));
    }
}
