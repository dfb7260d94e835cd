// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ForgeRegistries {
	private static final ResourceLocation LEVEL_UP = new ResourceLocation("entity.player.levelup");
	/**
	 * Holds only the level-up sound; other keys give null.
	 */
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = Map.of(LEVEL_UP, new SoundEvent(LEVEL_UP))::get;
}
