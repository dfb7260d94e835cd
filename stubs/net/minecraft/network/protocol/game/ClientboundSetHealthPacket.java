// Stand-in for Minecraft's ClientboundSetHealthPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * As a record it prints its fields, unlike Minecraft's packet class.
 */
public record ClientboundSetHealthPacket(float health, int food, float saturation) implements Packet<Object> {
}
