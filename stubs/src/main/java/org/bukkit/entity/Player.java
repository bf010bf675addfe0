package org.bukkit.entity;

import java.util.List;

/** Stand-in for a player, or the console. */
public record Player(String name, List<String> permissions) {

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }
}
