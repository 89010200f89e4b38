// Stand-in of Bukkit's API, not the real one: tasks run by the server's ticks, all on its one thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	private final class Task implements BukkitTask {

		private final Runnable runnable;
		private final long period;
		private long nextRun;

		private Task(Runnable runnable, long delay, long period) {
			this.runnable = runnable;
			this.period = period;
			this.nextRun = BukkitScheduler.this.currentTick + delay;
		}

		@Override
		public void cancel() {
			BukkitScheduler.this.tasks.remove(this);
		}
	}

	/**
	 * Runs the task on the next tick.
	 */
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return this.schedule(new Task(task, 0, 0));
	}

	/**
	 * Runs the task every period ticks, 0 taken as 1. Here it runs on the ticking thread too.
	 */
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return this.schedule(new Task(task, delay, Math.max(1, period)));
	}

	private BukkitTask schedule(Task task) {
		this.tasks.add(task);
		return task;
	}

	/**
	 * One server tick: runs the tasks that are due. A task that throws has its trace printed and
	 * keeps its schedule.
	 */
	public void tick() {
		this.currentTick++;
		for (Task task : new ArrayList<>(this.tasks)) {
			if (task.nextRun > this.currentTick || !this.tasks.contains(task)) {
				continue;
			}
			if (task.period > 0) {
				task.nextRun = this.currentTick + task.period;
			} else {
				this.tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
