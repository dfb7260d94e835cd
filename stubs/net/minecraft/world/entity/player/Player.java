// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final FoodData foodData = new FoodData();

	public Player(Level level) {
		super(level);
	}

	public FoodData m_36324_() {
		return foodData;
	}

	/**
	 * Prints for every player; a Minecraft ServerPlayer sends it to its client.
	 */
	public void m_5661_(Component message, boolean onActionBar) {
		System.out.println("[client] " + (onActionBar ? "action bar: " : "chat: ") + message.text());
	}
}
