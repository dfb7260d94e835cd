/*
 * Applies the death penalty when a player dies. It first updates the one-health death streak used
 * by Determination, then lowers the per-world current max health by the configured percentage,
 * floors it at 1, and optionally restarts the passive recovery counter. The streak check runs
 * before the reduction, so it sees the max the player had when they died. Each write to the
 * MapVariables state is followed by syncData(world).
 */
package net.mcreator.diminishinghealth.procedures;

import javax.annotation.Nullable;

import net.mcreator.diminishinghealth.configuration.DiminishingHealthConfigConfiguration;
import net.mcreator.diminishinghealth.network.DiminishingHealthModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OnPlayerDeathProcedure {
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Deaths of any living entity arrive here; non-players are dropped inside execute.
        if (event != null && event.getEntity() != null) {
            execute(event, event.getEntity().m_9236_(), event.getEntity());
        }
    }

    public static void execute(LevelAccessor world, Entity entity) {
        execute(null, world, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof Player)
        {
            // Counts a death only while the max is already at 1 and the streak is below the
            // configured number; with the default 3 the count stops at 3 and later deaths leave it
            // there.
            if ((true == (DiminishingHealthConfigConfiguration.TOGGLE_DETERMINATION.get())) && (((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) <= 1)) && ((DiminishingHealthModVariables.MapVariables.get(world).one_health_deaths) < (DiminishingHealthConfigConfiguration.DEATHS_FOR_DETERMINATION.get())))
            {
                DiminishingHealthModVariables.MapVariables.get(world).one_health_deaths = (DiminishingHealthModVariables.MapVariables.get(world).one_health_deaths) + 1;
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
                // When deaths must not count during the cooldown and the cooldown is running, the
                // increment just made is discarded by resetting the streak to 0.
                if ((false == (DiminishingHealthConfigConfiguration.DETERMINATION_DEATHS_COUNT.get())) && (true == (DiminishingHealthModVariables.MapVariables.get(world).determination_on_cooldown)))
                {
                    DiminishingHealthModVariables.MapVariables.get(world).one_health_deaths = 0;
                    DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
                }
            }
            if (1 <= DiminishingHealthConfigConfiguration.HEALTH_LOSS.get() && DiminishingHealthConfigConfiguration.HEALTH_LOSS.get() <= 100)
            {
                // Subtracting 0.1 before rounding makes exact halves round down: a max of 5 with
                // 50% loss gives 5 - 2.5 - 0.1 = 2.4, so 2 rather than 3.
                DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth = Math.round((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) - (DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth * ((DiminishingHealthConfigConfiguration.HEALTH_LOSS.get()) / 100)) - 0.1);
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
            }
            else
            {
                // Out-of-range loss setting falls back to halving
                DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth = Math.round((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) / 2 - 0.1);
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
            }
            // Floor at 1: a max of 1 with 50% loss gives round(0.4) = 0, which is raised back to
            // 1, so the max never ends at 0 or below.
            if (((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) <= 1))
            {
                DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth = 1;
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
            }
            // Restarting the count makes passive recovery wait a full HEALING_TIMER after each
            // death.
            if ((true == (DiminishingHealthConfigConfiguration.TIMER_RESET.get())))
            {
                DiminishingHealthModVariables.MapVariables.get(world).RecoveryDayTicks = 0;
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
            }
        }
    }
}
