// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data as <folder>/<id>.dat, read on first use, written when dirty on save. */
public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String id) {
        return (T) cache.computeIfAbsent(id, key -> {
            Path file = folder.resolve(id + ".dat");
            // The registries argument is always null here, unlike Minecraft, which passes the
            // level's registries.
            return Files.exists(file) ? factory.deserializer().apply(NbtIo.read(file), null) : factory.constructor().get();
        });
    }

    public void save() {
        cache.forEach((id, data) -> {
            if (!data.isDirty()) return;
            NbtIo.write(data.save(new CompoundTag(), null), folder.resolve(id + ".dat"));
            data.setDirty(false);
        });
    }
}
