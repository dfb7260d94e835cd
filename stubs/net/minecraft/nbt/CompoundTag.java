// Stand-in for Minecraft's CompoundTag: named doubles and booleans, kept as a JSON object.
package net.minecraft.nbt;

import com.google.gson.JsonObject;

public class CompoundTag {
	public final JsonObject json;

	public CompoundTag() {
		this(new JsonObject());
	}

	public CompoundTag(JsonObject json) {
		this.json = json;
	}

	public void m_128347_(String key, double value) {
		json.addProperty(key, value);
	}

	/**
	 * A boolean entry throws here; Minecraft reads it as 1 or 0.
	 */
	public double m_128459_(String key) {
		return json.has(key) ? json.get(key).getAsDouble() : 0;
	}

	public void m_128379_(String key, boolean value) {
		json.addProperty(key, value);
	}

	public boolean m_128471_(String key) {
		return json.has(key) && json.get(key).getAsBoolean();
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
