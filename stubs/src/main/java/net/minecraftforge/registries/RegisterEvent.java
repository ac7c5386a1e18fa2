// Stand-in for Forge (not the real loader): only what the mod and the console server call.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** The registry step: every DeferredRegister fills its registry. */
public class RegisterEvent extends Event {
}
