// Stand-in for Minecraft's DimensionDataStorage: a level's saved data, kept in one readable JSON file.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Path file;
	private final JsonObject saved;
	private final Map<String, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(Path file) {
		this.file = file;
		try {
			saved = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) cache.computeIfAbsent(name, n -> saved.has(n) ? load.apply(new CompoundTag(saved.getAsJsonObject(n))) : create.get());
	}

	/**
	 * Rewrites the whole file even when nothing is dirty; Minecraft saves only dirty entries, each
	 * in its own file.
	 */
	public void m_78151_() {
		cache.forEach((name, data) -> {
			if (data.m_77764_()) {
				saved.add(name, data.m_7176_(new CompoundTag()).json);
				data.m_77760_(false);
			}
		});
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(saved));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public String toString() {
		JsonObject now = saved.deepCopy();
		cache.forEach((name, data) -> now.add(name, data.m_7176_(new CompoundTag()).json));
		return now.toString();
	}
}
