/*
 * A class driven by Server.tick here, while Bukkit's BukkitTask is an interface.
 */
package org.bukkit.scheduler;

/** Stand-in for Bukkit's repeating task. */
public class BukkitTask {

    private final Runnable runnable;
    private final long period;
    private long wait;
    private boolean cancelled;

    public BukkitTask(Runnable runnable, long delay, long period) {
        this.runnable = runnable;
        this.wait = delay;
        this.period = period;
    }

    public void tick() {
        if (!cancelled && --wait <= 0) {
            wait = period;
            runnable.run();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
