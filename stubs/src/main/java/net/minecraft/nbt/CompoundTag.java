// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Named values; written to disk with Java serialization, which is this stand-in's own format. */
public class CompoundTag implements Serializable {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putUUID(String key, UUID value) { values.put(key, value); }
    public void put(String key, Serializable tag) { values.put(key, tag); }

    public void merge(CompoundTag other) { values.putAll(other.values); }

    public boolean getBoolean(String key) { return (Boolean) values.getOrDefault(key, false); }
    /**
     * A key holding another type throws ClassCastException, where the game returns the default and
     * converts between number types.
     */
    public int getInt(String key) { return (Integer) values.getOrDefault(key, 0); }
    public long getLong(String key) { return (Long) values.getOrDefault(key, 0L); }
    public double getDouble(String key) { return (Double) values.getOrDefault(key, 0.0); }
    public String getString(String key) { return (String) values.getOrDefault(key, ""); }
    public UUID getUUID(String key) { return (UUID) values.get(key); }
    public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }
    public Set<String> getAllKeys() { return values.keySet(); }

    /** The compound under the key, else a new empty one that is not put in. */
    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** The list under the key (lists here hold strings only, type 8), else an empty one. */
    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }
}
