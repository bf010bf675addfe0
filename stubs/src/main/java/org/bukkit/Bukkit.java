/*
 * getScheduler gives the Server itself here, where Bukkit returns a BukkitScheduler.
 */
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's entry point. */
public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Server getScheduler() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players;
    }

    public static Player getConsoleSender() {
        return new Player("Console", List.of());
    }
}
