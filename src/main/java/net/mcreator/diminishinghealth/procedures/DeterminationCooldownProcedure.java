/*
 * Counts down the Determination cooldown and clears the one-health death streak, running on every
 * end-phase player tick. State lives in the object returned by MapVariables.get(world), which
 * takes no player, so every player in a world drives one countdown. cooldownCountedTick records
 * the tick value already counted, so several players ticking in the same game tick lower it only
 * once. Each write is followed by syncData(world).
 */
package net.mcreator.diminishinghealth.procedures;

import javax.annotation.Nullable;

import net.mcreator.diminishinghealth.network.DiminishingHealthModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DeterminationCooldownProcedure {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases. Filtering to END, and the game tick
        // check below, keep this to one decrement per tick.
        if (event.phase == TickEvent.Phase.END) {
            LevelAccessor world = event.player.m_9236_();

            Entity entity = event.player;

            execute(event, world, entity);
        }
    }

    /**
     * Entry point without an event; it passes null, which the private overload accepts but never
     * reads.
     */
    public static void execute(LevelAccessor world, Entity entity) {
        execute(null, world, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof Player) {
            // Runs only while the cooldown flag is set and the stamp differs from the level's
            // current tick value; the stamp is written before the decrement, so a second player in
            // the same tick fails this check.
            if ((true == (DiminishingHealthModVariables.MapVariables.get(world).determination_on_cooldown)) && DiminishingHealthModVariables.MapVariables.get(world).cooldownCountedTick != entity.m_9236_().m_46467_()) {
                DiminishingHealthModVariables.MapVariables.get(world).cooldownCountedTick = entity.m_9236_().m_46467_();
                DiminishingHealthModVariables.MapVariables.get(world).determination_cooldown_duration = (DiminishingHealthModVariables.MapVariables.get(world).determination_cooldown_duration) - 1;
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
                // At 0 or below the flag clears and the duration is pinned to 0; a duration of
                // 12000 thus ends after 12000 counted ticks, and one that starts at 0 or below
                // ends after a single tick.
                if (((DiminishingHealthModVariables.MapVariables.get(world).determination_cooldown_duration) <= 0)) {
                    DiminishingHealthModVariables.MapVariables.get(world).determination_on_cooldown = (false);
                    DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
                    DiminishingHealthModVariables.MapVariables.get(world).determination_cooldown_duration = 0;
                    DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
                }
            }
            // Leaving the 1-health state clears the determination death streak
            if (((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) > 1) && ((DiminishingHealthModVariables.MapVariables.get(world).one_health_deaths) > 0)) {
                DiminishingHealthModVariables.MapVariables.get(world).one_health_deaths = 0;
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
            }
        }
    }
}
