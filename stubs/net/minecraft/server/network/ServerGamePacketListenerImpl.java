// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
	/**
	 * Prints instead of sending.
	 */
	public void m_9829_(Packet<?> packet) {
		System.out.println("[server] sent " + packet);
	}
}
