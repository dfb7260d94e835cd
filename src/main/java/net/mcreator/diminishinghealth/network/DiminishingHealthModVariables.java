/*
 * Stores the mod's shared counters as saved data and mirrors them on clients. Callers change the
 * public fields and then call syncData. Its tag, from m_7176_, travels in a SavedDataSyncMessage,
 * and the handler reads it into the static clientSide copy, which get returns for any world that
 * is not a ServerLevel.
 */
package net.mcreator.diminishinghealth.network;

import java.util.function.Supplier;

import net.mcreator.diminishinghealth.DiminishingHealthMod;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class DiminishingHealthModVariables {
	/**
	 * The world-wide values: kept in the overworld's data storage on the server, whatever dimension asks, and copied to
	 * each client by syncData.
	 */
	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "diminishing_health_mapvars";
		static MapVariables clientSide = new MapVariables();
		/**
		 * These starting values hold only for data created without a tag, since read sets every
		 * saved field.
		 */
		public double currentMaxHealth = 20;
		public double one_health_deaths = 0;
		public boolean determination_on_cooldown = false;
		public double determination_cooldown_duration = 0;
		public double RecoveryDayTicks = 0;
		// The game tick each timer last counted, so it counts once a tick however many players are on.
		public long recoveryCountedTick = -1, cooldownCountedTick = -1;

		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * A key missing from the tag reads as 0 or false, and the two counted-tick fields are
		 * never read, so each load leaves them at -1.
		 */
		public void read(CompoundTag nbt) {
			currentMaxHealth = nbt.m_128459_("currentMaxHealth");
			one_health_deaths = nbt.m_128459_("one_health_deaths");
			determination_on_cooldown = nbt.m_128471_("determination_on_cooldown");
			determination_cooldown_duration = nbt.m_128459_("determination_cooldown_duration");
			RecoveryDayTicks = nbt.m_128459_("RecoveryDayTicks");
		}

		/**
		 * Writes the same five keys that read expects; renaming a key on only one side loses that
		 * value at the next load.
		 */
		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128347_("currentMaxHealth", currentMaxHealth);
			nbt.m_128347_("one_health_deaths", one_health_deaths);
			nbt.m_128379_("determination_on_cooldown", determination_on_cooldown);
			nbt.m_128347_("determination_cooldown_duration", determination_cooldown_duration);
			nbt.m_128347_("RecoveryDayTicks", RecoveryDayTicks);
			return nbt;
		}

		public void syncData(LevelAccessor world) {
			this.m_77762_();
			// m_77762_ has already run whatever the world is; a null world, a world that is not a
			// Level, or one whose m_5776_ is true sends nothing.
			if (world instanceof Level level && !level.m_5776_())
				DiminishingHealthMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(m_7176_(new CompoundTag())));
		}

		public static MapVariables get(LevelAccessor world) {
			// load and the no-argument constructor go to m_164861_ with DATA_NAME as the key; a
			// null world falls through to clientSide.
			if (world instanceof ServerLevel level)
				return level.m_7654_().m_129783_().m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
			return clientSide;
		}
	}

	public static class SavedDataSyncMessage {
		private final CompoundTag data;

		public SavedDataSyncMessage(CompoundTag data) {
			this.data = data;
		}

		/**
		 * Decodes with m_130260_, reversing the m_130079_ call in buffer.
		 */
		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this(buffer.m_130260_());
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data);
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork runs the read on the game's main thread rather than on the network
			// thread that received the packet.
			context.enqueueWork(() -> MapVariables.clientSide.read(message.data));
			context.setPacketHandled(true);
		}
	}
}
