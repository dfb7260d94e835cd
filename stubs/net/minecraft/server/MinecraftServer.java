// Stand-in for the Minecraft server with Forge: loads the mod as Forge would, holds the overworld with one player and
// the client's level and player as in single player, and takes commands from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

public class MinecraftServer {
	public final EventBus bus = new EventBus();
	public final PlayerAdvancements playerAdvancements = new PlayerAdvancements();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	public final ServerLevel overworld;
	public final Level clientLevel = new Level(true);
	public ServerPlayer serverPlayer;
	public Player clientPlayer;

	public MinecraftServer(Path runDir) throws Exception {
		URL modsToml = getClass().getResource("/META-INF/mods.toml");
		String modId = new TomlParser().parse(modsToml).<List<Config>>get("mods").get(0).get("modId");
		Path classes = Path.of(modsToml.toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
				Class<?> type = Class.forName(name, false, getClass().getClassLoader());
				if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
					type.getConstructor().newInstance();
				if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
					bus.register(type);
			}
		}
		for (Map.Entry<String, ForgeConfigSpec> config : ModLoadingContext.get().configs.entrySet()) {
			Path file = runDir.resolve("config").resolve(config.getKey());
			Files.createDirectories(file.getParent());
			try (CommentedFileConfig data = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
				data.load();
				config.getValue().setConfig(data);
				data.save();
			}
			System.out.println("Loaded mod " + modId + " with config " + file);
		}
		overworld = new ServerLevel(this, runDir.resolve("world").resolve("overworld.json"));
		respawn();
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	private void respawn() {
		serverPlayer = new ServerPlayer(this, overworld);
		clientPlayer = new Player(clientLevel);
	}

	public void command(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length == 2 && words[0].equals("tick") && words[1].matches("\\d+")) {
			// Only player tick events fire: START and then END for the client player and then the
			// server player; Forge also posts server and level tick events, which never fire here.
			for (int i = Integer.parseInt(words[1]); i > 0; i--, overworld.gameTime++, clientLevel.gameTime++)
				for (TickEvent.Phase phase : TickEvent.Phase.values())
					for (Player player : List.of(clientPlayer, serverPlayer))
						bus.post(new TickEvent.PlayerTickEvent(phase, player));
		} else if (line.trim().equals("die")) {
			bus.post(new LivingDeathEvent(serverPlayer));
			respawn();
		} else if (line.trim().equals("kill")) {
			bus.post(new LivingDeathEvent(new LivingEntity(overworld)));
		} else if (line.trim().equals("stop")) {
			// Saves only the overworld's storage, so a ServerLevel built elsewhere is never
			// written, whereas Minecraft saves every level.
			overworld.m_8895_().m_78151_();
		} else {
			System.out.println("Commands: tick N, die, kill, stop");
		}
		System.out.println("world " + overworld.m_8895_() + "; player max health " + serverPlayer.m_21051_(Attributes.f_22276_).m_22135_() + ", health " + serverPlayer.m_21223_());
	}

	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
			server.command(line);
		server.command("stop");
	}
}
