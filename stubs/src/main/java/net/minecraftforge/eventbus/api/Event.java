// Stand-in for Forge (not the real loader): only what the mod and the console server call.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
    /**
     * Any event can be cancelled in this stub, whereas Forge throws for an event that is not
     * cancelable.
     */
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
