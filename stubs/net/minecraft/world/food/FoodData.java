// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

public class FoodData {
	/**
	 * Fixed; Minecraft's food level changes.
	 */
	private final int foodLevel = 20;
	private final float saturationLevel = 5;

	public int m_38702_() {
		return foodLevel;
	}

	public float m_38722_() {
		return saturationLevel;
	}
}
