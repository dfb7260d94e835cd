/*
 * Defines the mod's settings as a Forge config spec. A static block pushes named sections onto one
 * builder, defines each toggle, item list and number with its default and description, pops the
 * section, and builds SPEC once every value exists. The procedures call get() on these values each
 * time they run, so nothing here caches a setting. Percentages, tick counts and the death count
 * are all held as Double.
 */
package net.mcreator.diminishinghealth.configuration;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class DiminishingHealthConfigConfiguration {
	/**
	 * Shared builder that the static block fills in order; SPEC is built from it only after every
	 * define and its matching pop have run.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TOGGLE_PARTIAL;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TOGGLE_FULL;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TOGGLE_PASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TOGGLE_SLEEP;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TOGGLE_DETERMINATION;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TIMER_RESET;
	public static final ForgeConfigSpec.ConfigValue<Boolean> DETERMINATION_DEATHS_COUNT;
	/**
	 * Each element is a string, and the validator e -> true accepts any entry, so an id that names
	 * no item is kept as written.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PARTIAL_RECOVERY_ITEMS;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> FULL_RECOVERY_ITEMS;
	public static final ForgeConfigSpec.ConfigValue<Double> ORIGINAL_MAX_HEALTH;
	public static final ForgeConfigSpec.ConfigValue<Double> HEALING_TIMER;
	/**
	 * Stored as a Double although it counts deaths; the death procedure compares one_health_deaths
	 * against it, so with the default 3.0 counting stops once the streak reaches 3.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> DEATHS_FOR_DETERMINATION;
	public static final ForgeConfigSpec.ConfigValue<Double> DETERMINATION_SET_COOLDOWN;
	public static final ForgeConfigSpec.ConfigValue<Double> HEALTH_LOSS;
	public static final ForgeConfigSpec.ConfigValue<Double> PARTIAL_RECOVERED;
	public static final ForgeConfigSpec.ConfigValue<Double> PASSIVE_RECOVERED;
	public static final ForgeConfigSpec.ConfigValue<Double> SLEEP_RECOVERED;
	public static final ForgeConfigSpec.ConfigValue<Double> DETERMINATION_RECOVERED;
	static {
		// push opens a section titled by its string and pop closes it; every push in this block
		// has a matching pop, so each value lands in its titled section.
		BUILDER.push("Main Toggles");
		TOGGLE_PARTIAL = BUILDER.comment("Enable or disable recovering 25% of your max health by eating a configured item. Default = true").define("Toggle Partial Health Recovery", true);
		TOGGLE_FULL = BUILDER.comment("Enable or disable recovering all of your max health by eating a configured item. Default = true").define("Toggle Full Health Recovery", true);
		TOGGLE_PASSIVE = BUILDER.comment("Enable or disable passively recovering 5% of your max health after a full Minecraft day passes. Default = true").define("Toggle Passive Health Recovery", true);
		TOGGLE_SLEEP = BUILDER.comment("Enable or disable recovering 5% of your max health when sleeping. Default = true").define("Toggle Sleep Health Recovery", true);
		TOGGLE_DETERMINATION = BUILDER.comment("Enable or disable the determination mechanic. Recover 15% of your max health when dying three times in a row while at 1 health. Default = true").define("Toggle Determination", true);
		BUILDER.pop();
		BUILDER.push("Sub Toggles");
		TIMER_RESET = BUILDER.comment("Enable or disable whether the passive recovery timer resets when you die. Default = true").define("Reset Passive Recovery on Death", true);
		DETERMINATION_DEATHS_COUNT = BUILDER.comment("Enable or disabling deaths counting towards determination while it is on cooldown. Default = true").define("Deaths Count While Determination is on Cooldown", true);
		BUILDER.pop();
		BUILDER.push("Health Recovery Items");
		PARTIAL_RECOVERY_ITEMS = BUILDER.comment("Items that, when consumed, restore 25% of your original max health.").defineList("Partial Health Recovery Items", List.of("minecraft:golden_apple"), e -> true);
		FULL_RECOVERY_ITEMS = BUILDER.comment("Items that, when consumed, restore you to your full original max health.").defineList("Full Health Recovery Items", List.of("minecraft:enchanted_golden_apple"), e -> true);
		BUILDER.pop();
		BUILDER.push("Max Health");
		// Upper bound for passive recovery: the passive procedure restores a share of this value
		// and caps the current max at it.
		ORIGINAL_MAX_HEALTH = BUILDER.comment("Your original max health before any penalties are applied. Keep it updated if another mod permanently chances your health. Temporary buffs or effects do not count. Default = 20").define("Max Default Health", 20.0);
		BUILDER.pop();
		// The three values in this section are counted in ticks, so the default 24000 equals 1200
		// seconds at 20 ticks per second.
		BUILDER.push("Health Recovery Timers and Cooldowns - Values in ticks - 20 ticks per second");
		// Compared with RecoveryDayTicks, which gains one on every game tick with a player on.
		HEALING_TIMER = BUILDER.comment("How much time (in ticks) must pass before passive recovery triggers again. Default = 24000 (1 full day)").define("Time Between Recoveries", 24000.0);
		DEATHS_FOR_DETERMINATION = BUILDER.comment("How many times you have to die at 1 health before Determination activates. Default = 3").define("Deaths for Determination", 3.0);
		DETERMINATION_SET_COOLDOWN = BUILDER.comment("Time (in ticks) before Determination can trigger again after activating. Default = 12000 (Half a day)").define("Determination Cooldown", 12000.0);
		BUILDER.pop();
		// These define calls set no bounds, so the 1 to 100 range in the title is enforced only
		// where a value is read; the death and passive procedures fall back to 50% and 5% when
		// their value is outside it.
		BUILDER.push("Health loss and recovery amounts - Allowed values [1 ~ 100]");
		// A percent of the current max, not the original: with a current max of 20 and the default
		// 50, the death procedure computes round(20 - 10 - 0.1) = 10.
		HEALTH_LOSS = BUILDER.comment("Percentage of your current max health lost upon dying. Default = 50").define("Health Lost on Death", 50.0);
		PARTIAL_RECOVERED = BUILDER.comment("Percentage of your max health recovered when using a partial health recovery item. Default = 25").define("Partial Health Recovered", 25.0);
		PASSIVE_RECOVERED = BUILDER.comment("Percentage of your max health recovered after surviving a full Minecraft day. Default = 5").define("Passive Heatlh Recovered", 5.0);
		SLEEP_RECOVERED = BUILDER.comment("Percentage of your max health recovered by sleeping. Default = 5").define("Sleep Health Recovered", 5.0);
		DETERMINATION_RECOVERED = BUILDER.comment("Percentage of your max health recovered via Determination. Default = 15").define("Determination health Recovered", 15.0);
		BUILDER.pop();
		// Built last so the spec holds every section and value defined above.
		SPEC = BUILDER.build();
	}
}
