// Stand-in for Forge (not the real loader): only what the mod and the console server call.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** Calls every listener whose parameter takes the event; true when it ended cancelled. */
    boolean post(Event event);
}
