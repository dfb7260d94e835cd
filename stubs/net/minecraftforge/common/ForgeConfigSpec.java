// Stand-in for Forge's ForgeConfigSpec: sections, comments, keys and defaults read from a night-config file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	// Adds each missing key and puts the default in place of a value of the wrong type, as Forge does.
	public void setConfig(CommentedConfig config) {
		for (ConfigValue<?> value : values) {
			if (!value.validator.test(config.get(value.path)))
				config.set(value.path, value.defaultValue);
			config.setComment(value.path, value.comment);
			value.config = config;
		}
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public void push(String name) {
			// A dotted name stays one section here; Forge splits it on dots into nested sections.
			section.add(name);
		}

		public void pop() {
			section.remove(section.size() - 1);
		}

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public <T> ConfigValue<T> define(String key, T defaultValue) {
			return add(key, defaultValue, defaultValue.getClass()::isInstance);
		}

		public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return add(key, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
		}

		private <T> ConfigValue<T> add(String key, T defaultValue, Predicate<Object> validator) {
			List<String> path = new ArrayList<>(section);
			path.add(key);
			ConfigValue<T> value = new ConfigValue<>(path, defaultValue, comment, validator);
			values.add(value);
			comment = null;
			return value;
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(List.copyOf(values));
		}
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final T defaultValue;
		private final String comment;
		private final Predicate<Object> validator;
		private CommentedConfig config;

		ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.comment = comment;
			this.validator = validator;
		}

		public T get() {
			return config == null ? defaultValue : config.get(path);
		}
	}
}
