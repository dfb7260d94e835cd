/*
 * Runs the mod end to end in the stub server. Each test writes a config into a temporary folder,
 * builds a MinecraftServer over it and drives it with commands and events. It then checks the
 * shared world values, the player and the console text, which is captured before each test and
 * restored after it.
 */
package net.mcreator.diminishinghealth;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import net.mcreator.diminishinghealth.network.DiminishingHealthModVariables.MapVariables;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DiminishingHealthTest {
	/**
	 * TOML table headers; a test joins one with the keys under it, and any key it leaves out gets
	 * its default.
	 */
	static final String SUB = "[\"Sub Toggles\"]\n", TIMERS = "[\"Health Recovery Timers and Cooldowns - Values in ticks - 20 ticks per second\"]\n", AMOUNTS = "[\"Health loss and recovery amounts - Allowed values [1 ~ 100]\"]\n";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream console = System.out;
	@TempDir
	Path dir;
	MinecraftServer server;

	@BeforeEach
	void captureConsole() {
		System.setOut(new PrintStream(out, true));
	}

	@AfterEach
	void restoreConsole() {
		System.setOut(console);
	}

	/**
	 * The file must exist before the server is built, because the constructor reads it; a second
	 * call in one test builds a new server over the same folder.
	 */
	MapVariables start(String toml) throws Exception {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/diminishing_health-common.toml"), toml);
		server = new MinecraftServer(dir);
		return MapVariables.get(server.overworld);
	}

	void run(String... commands) {
		for (String command : commands)
			server.command(command);
	}

	/**
	 * An extra player ticks at the current game time, so the next tick has two players at one game
	 * tick, and the per-tick counters must still advance only once.
	 */
	void tickASecondPlayerBeforeTheNextTick() {
		server.bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, new ServerPlayer(server, server.overworld)));
	}

	static List<Object> values(MapVariables vars) {
		return List.of(vars.currentMaxHealth, vars.one_health_deaths, vars.determination_on_cooldown, vars.determination_cooldown_duration, vars.RecoveryDayTicks);
	}

	@Test
	void startLoadsTheModWritesEveryConfigKeyAndSavesTheWorld() throws Exception {
		// main runs each line read from standard input as a command until it reaches stop, then
		// saves.
		System.setIn(new ByteArrayInputStream("die\nstop\n".getBytes()));
		MinecraftServer.main(new String[] {dir.toString()});
		// The generated config has 18 key = value lines, and stop has saved the one death that
		// halved 20 to 10.
		assertEquals(18, Files.readAllLines(dir.resolve("config/diminishing_health-common.toml")).stream().filter(l -> l.matches("\\s*\".+\" = .+")).count());
		assertTrue(Files.readString(dir.resolve("world/overworld.json")).contains("\"currentMaxHealth\": 10.0"));
	}

	@Test
	void playerDeathsHalveTheWorldMaxDownToOneAndResetTheCounter() throws Exception {
		MapVariables vars = start("");
		// 20 halves to 10, 5, then 2 rather than 2.5, then 1, and stays at 1; each death sets the
		// recovery count back to 0.
		for (double expected : new double[] {10, 5, 2, 1, 1}) {
			run("tick 2", "die");
			assertEquals(expected, vars.currentMaxHealth);
			assertEquals(0, vars.RecoveryDayTicks);
		}
	}

	@Test
	void deathRules() throws Exception {
		MapVariables vars = start(SUB + "\"Reset Passive Recovery on Death\" = false\n" + AMOUNTS + "\"Health Lost on Death\" = 150.0\n");
		// kill ends a non-player entity, which leaves the max alone.
		run("tick 2", "kill");
		assertEquals(20, vars.currentMaxHealth);
		// With reset off, the two counted ticks survive the death, and a loss of 150, outside 1 to
		// 100, still only halves 20.
		run("die");
		assertEquals(10, vars.currentMaxHealth);
		assertEquals(2, vars.RecoveryDayTicks);
	}

	@Test
	void deathsAtOneCountUpToTheSettingAndRestartOnCooldownOrAboveOne() throws Exception {
		MapVariables vars = start(SUB + "\"Deaths Count While Determination is on Cooldown\" = false\n");
		// Four deaths bring 20 down to 1; the fifth happens at 1.
		run("die", "die", "die", "die", "die");
		vars.determination_on_cooldown = true;
		// Under this config a death on cooldown leaves the count at 0.
		run("die");
		assertEquals(0, vars.one_health_deaths);
		vars.determination_on_cooldown = false;
		// Off cooldown the count rises by one per death and stops at 3.
		for (double expected : new double[] {1, 2, 3, 3}) {
			run("die");
			assertEquals(expected, vars.one_health_deaths);
		}
		vars.currentMaxHealth = 2;
		// Once the max is above 1, a single tick clears the count.
		run("tick 1");
		assertEquals(0, vars.one_health_deaths);
	}

	@Test
	void cooldownCountsDownOncePerTickAndEndsAtZero() throws Exception {
		MapVariables vars = start("");
		vars.determination_on_cooldown = true;
		vars.determination_cooldown_duration = 1.5;
		tickASecondPlayerBeforeTheNextTick();
		// 1.5 falls once to 0.5, though two players tick at that game tick; the next tick ends the
		// cooldown at 0, not -0.5.
		run("tick 1");
		assertEquals(List.of(true, 0.5), List.of(vars.determination_on_cooldown, vars.determination_cooldown_duration));
		run("tick 1");
		assertEquals(List.of(false, 0.0), List.of(vars.determination_on_cooldown, vars.determination_cooldown_duration));
	}

	@Test
	void passiveRecoveryRestoresAShareOfTheOriginalAndTellsThePlayerOnce() throws Exception {
		MapVariables vars = start(TIMERS + "\"Time Between Recoveries\" = 5.0\n");
		run("die");
		tickASecondPlayerBeforeTheNextTick();
		// Four ticks plus the extra player's tick leave 10; the fifth counted tick adds 1 and
		// restarts the count.
		run("tick 4");
		assertEquals(10, vars.currentMaxHealth);
		run("tick 1");
		assertEquals(List.of(11.0, 0.0), List.of(vars.currentMaxHealth, vars.RecoveryDayTicks));
		// The live player's max and health both become 11, and the health packet, message and
		// sounds all show in the output.
		assertEquals(11, server.serverPlayer.m_21051_(Attributes.f_22276_).m_22135_());
		assertEquals(11, server.serverPlayer.m_21223_());
		for (String effect : List.of("sent ClientboundSetHealthPacket[health=11.0", "action bar: You recovered", "[server] sound minecraft:entity.player.levelup", "[client] sound minecraft:entity.player.levelup"))
			assertTrue(out.toString().contains(effect), effect);
		run("tick 5");
		assertEquals(12, vars.currentMaxHealth);
		// A second recovery gives 12, yet the criterion is awarded only once.
		assertEquals(1, out.toString().split("adv_passive_recovery: criterion passive_recovery awarded", -1).length - 1);
	}

	@Test
	void passiveRecoveryRules() throws Exception {
		MapVariables vars = start("[\"Max Health\"]\n\"Max Default Health\" = 20.4\n" + TIMERS + "\"Time Between Recoveries\" = 1.0\n" + AMOUNTS + "\"Passive Heatlh Recovered\" = 0.0\n");
		vars.currentMaxHealth = 10;
		// With these values one tick lifts 10 to 11 though the amount reads 0.0, and from 20 a
		// tick changes nothing under a max of 20.4.
		run("tick 1");
		assertEquals(11, vars.currentMaxHealth);
		vars.currentMaxHealth = 20;
		run("tick 1");
		assertEquals(20, vars.currentMaxHealth);
		vars = start("[\"Main Toggles\"]\n\"Toggle Passive Health Recovery\" = false\n");
		// With passive recovery off, ticks after a death are not counted.
		run("die", "tick 3");
		assertEquals(0, vars.RecoveryDayTicks);
	}

	@Test
	void worldValuesAreSharedByDimensionsSavedAndSyncedToTheClient() throws Exception {
		MapVariables vars = start("");
		ServerLevel nether = new ServerLevel(server, dir.resolve("world/the_nether.json"));
		// A death in a separate nether level changes the same values the overworld returned.
		server.bus.post(new LivingDeathEvent(new ServerPlayer(server, nether)));
		assertEquals(10, vars.currentMaxHealth);
		vars.one_health_deaths = 2;
		vars.determination_on_cooldown = true;
		vars.determination_cooldown_duration = 7;
		vars.RecoveryDayTicks = 3;
		// Syncing from the nether, also a server level, makes the client copy match.
		vars.syncData(nether);
		assertEquals(values(vars), values(MapVariables.get(server.clientLevel)));
		run("stop");
		// A new server over the same folder loads back every value that stop saved.
		assertEquals(List.of(10.0, 2.0, true, 7.0, 3.0), values(start("")));
	}
}
