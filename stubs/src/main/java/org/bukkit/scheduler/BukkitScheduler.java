// Stand-in for the Bukkit API's scheduler: tasks counted in server ticks (20 a second). Async tasks run on the tick thread
// when they are due, so one tick's work happens in one order.
package org.bukkit.scheduler;

import java.util.PriorityQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final PriorityQueue<Task> tasks = new PriorityQueue<Task>();
    private long currentTick;
    private int lastId;

    private static class Task implements Comparable<Task> {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long due;

        Task(int id, Plugin plugin, Runnable runnable, long due, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        @Override
        public int compareTo(Task other) {
            return due != other.due ? Long.compare(due, other.due) : Integer.compare(id, other.id);
        }
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period);
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(++lastId, plugin, runnable, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** One server tick: runs every task due by now; a task that throws is logged and the rest still run. */
    public void tick() {
        currentTick++;
        while (!tasks.isEmpty() && tasks.peek().due <= currentTick) {
            Task task = tasks.poll();
            if (task.period > 0) {
                task.due += task.period;
                tasks.add(task);
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                System.err.println("Task #" + task.id + " generated an exception");
                e.printStackTrace();
            }
        }
    }
}
