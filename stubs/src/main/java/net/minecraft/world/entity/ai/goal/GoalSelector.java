// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Runs goals by priority (lower first); a running goal holds its flags against later ones. */
public class GoalSelector {
    private static class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : entries) {
            if (e.running && !e.goal.canContinueToUse()) stop(e);
        }
        for (Entry e : entries) {
            if (e.running || !free(e) || !e.goal.canUse()) continue;
            for (Entry other : entries) {
                if (other.running && !Collections.disjoint(other.goal.getFlags(), e.goal.getFlags())) stop(other);
            }
            e.running = true;
            e.goal.start();
        }
        for (Entry e : entries) {
            if (e.running) e.goal.tick();
        }
    }

    /** No running goal of the same or a higher priority holds one of its flags. */
    private boolean free(Entry e) {
        for (Entry other : entries) {
            if (other.running && other.priority <= e.priority
                    && !Collections.disjoint(other.goal.getFlags(), e.goal.getFlags())) return false;
        }
        return true;
    }

    private static void stop(Entry e) {
        e.running = false;
        e.goal.stop();
    }
}
