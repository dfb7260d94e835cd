/*
 * Sets the mod up when Forge constructs the @Mod class: it registers the common config spec under
 * its file name and gives the network channel its one message type.
 */
package net.mcreator.diminishinghealth;

import net.mcreator.diminishinghealth.configuration.DiminishingHealthConfigConfiguration;
import net.mcreator.diminishinghealth.network.DiminishingHealthModVariables.SavedDataSyncMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("diminishing_health")
public class DiminishingHealthMod {
	public static final String MODID = "diminishing_health";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Each side accepts the channel only when the other reports exactly the same protocol string.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public DiminishingHealthMod() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DiminishingHealthConfigConfiguration.SPEC, "diminishing_health-common.toml");
		// Id 0 binds the encoder, the buffer-reading constructor as decoder, and the handler that
		// runs on the receiving side.
		PACKET_HANDLER.registerMessage(0, SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
	}
}
