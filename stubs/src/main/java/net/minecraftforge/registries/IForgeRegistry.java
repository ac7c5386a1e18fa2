// Stand-in for Forge (not the real loader): only what the mod and the console server call.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/** Objects by id ("namespace:path") and ids by object. */
public class IForgeRegistry<T> {
    private final Map<String, T> byId = new HashMap<>();
    private final Map<T, String> ids = new IdentityHashMap<>();

    public void register(String id, T value) {
        byId.put(id, value);
        ids.put(value, id);
    }

    /**
     * An unknown id throws in this stub, where Forge returns null.
     */
    public T getValue(String id) {
        T value = byId.get(id);
        if (value == null) throw new IllegalArgumentException("Unknown id " + id);
        return value;
    }

    public String getKey(T value) { return ids.get(value); }
}
