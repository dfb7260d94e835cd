/*
 * Gives back part of the lost max health over time. Once a recovery is due, execute raises the
 * current max, writes it to the player's attribute and health, resets the counter, and announces
 * it with a chat message, an advancement and a sound. The counters and the current max come from
 * MapVariables.get(world), which takes no player, so every player in a world shares them.
 */
package net.mcreator.diminishinghealth.procedures;

import javax.annotation.Nullable;

import net.mcreator.diminishinghealth.configuration.DiminishingHealthConfigConfiguration;
import net.mcreator.diminishinghealth.network.DiminishingHealthModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The first end-phase player tick of each game tick advances the shared recovery counter. When it
 * reaches HEALING_TIMER while the current max is below the original, a share of the original max
 * is restored and the count restarts.
 */
@Mod.EventBusSubscriber
public class PassiveHealthRecoverProcedure
{
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            LevelAccessor world = event.player.m_9236_();

            // Captured here so the level-up sound plays at the player's position.
            double x = event.player.m_20185_();
            double y = event.player.m_20186_();
            double z = event.player.m_20189_();

            Entity entity = event.player;

            execute(event, world, x, y, z, entity);
        }
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity)
    {
        execute(null, world, x, y, z, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity)
    {
        if (entity == null)
            return;
        if (entity instanceof Player && true == (DiminishingHealthConfigConfiguration.TOGGLE_PASSIVE.get()))
        {
            // The stamp advances the counter once per game tick however many players tick; it
            // moves even while the max is full, so it can sit above HEALING_TIMER until the max
            // drops.
            if (DiminishingHealthModVariables.MapVariables.get(world).recoveryCountedTick != entity.m_9236_().m_46467_())
            {
                DiminishingHealthModVariables.MapVariables.get(world).recoveryCountedTick = entity.m_9236_().m_46467_();
                DiminishingHealthModVariables.MapVariables.get(world).RecoveryDayTicks = (DiminishingHealthModVariables.MapVariables.get(world).RecoveryDayTicks) + 1;
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
            }

            // Both conditions must hold. A full max never triggers, and because the counter may
            // already exceed the timer, recovery can fire on the first tick after a death when
            // TIMER_RESET is off.
            if (((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) < (DiminishingHealthConfigConfiguration.ORIGINAL_MAX_HEALTH.get())) && ((DiminishingHealthModVariables.MapVariables.get(world).RecoveryDayTicks) >= DiminishingHealthConfigConfiguration.HEALING_TIMER.get()))
            {
                if (1 <= DiminishingHealthConfigConfiguration.PASSIVE_RECOVERED.get() && DiminishingHealthConfigConfiguration.PASSIVE_RECOVERED.get() <= 100) {
                    // The share is taken from the original max, not the current one: an original
                    // of 20 at 5% adds 1, so a current max of 10 becomes 11.
                    DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth = Math.round((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) + (((DiminishingHealthConfigConfiguration.ORIGINAL_MAX_HEALTH.get())) * ((DiminishingHealthConfigConfiguration.PASSIVE_RECOVERED.get()) / 100)));
                    DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
                } else {
                    // Out-of-range recovery setting falls back to 5%
                    DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth = Math.round((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) + (((DiminishingHealthConfigConfiguration.ORIGINAL_MAX_HEALTH.get()))) / 20);
                    DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
                }
                // Caps the result at the original max: an original of 20 at 25% adds 5, so a
                // current max of 18 gives 23, which becomes 20.
                if (((DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth) > (DiminishingHealthConfigConfiguration.ORIGINAL_MAX_HEALTH.get())))
                {
                    DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth = Math.round(DiminishingHealthConfigConfiguration.ORIGINAL_MAX_HEALTH.get());
                    DiminishingHealthModVariables.MapVariables.get(world).syncData(world);
                }
                if (entity instanceof LivingEntity _entity)
                {
                    // Read back after the cap, so the attribute and the health limit both use the
                    // final figure.
                    double newMax = DiminishingHealthModVariables.MapVariables.get(world).currentMaxHealth;
                    AttributeInstance attr = _entity.m_21051_(Attributes.f_22276_);
                    // The lookup can return null; then only the health cap below is applied.
                    if (attr != null)
                    {
                        attr.m_22100_(newMax);
                    }
                    // The value from m_21223_ is capped at newMax with Math.min and written back,
                    // so it can fall here but never rise.
                    float adjustedHealth = (float) Math.min(_entity.m_21223_(), newMax);
                    _entity.m_21153_(adjustedHealth);
                    if (entity instanceof ServerPlayer _player)
                    {
                        // The ClientboundSetHealthPacket goes to this player's connection so their
                        // client gets the updated value at once.
                        _player.f_8906_.m_9829_(new ClientboundSetHealthPacket(_player.m_21223_(), _player.m_36324_().m_38702_(), _player.m_36324_().m_38722_()));
                    }
                }
                // Resetting starts the next interval, and with a positive HEALING_TIMER it also
                // keeps other players ticking in the same game tick from passing the check above
                // again.
                DiminishingHealthModVariables.MapVariables.get(world).RecoveryDayTicks = 0;
                DiminishingHealthModVariables.MapVariables.get(world).syncData(world);

                // The message is sent only when m_5776_ returns false on the player's level.
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                {
                    _player.m_5661_(Component.m_237113_("You recovered a bit of your health by surviving."), (true));
                }
                if (entity instanceof ServerPlayer _player)
                {
                    Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("diminishing_health:adv_passive_recovery"));
                    AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                    // When m_8193_ reports false, each criterion name from m_8219_ is passed to
                    // m_135988_ for this advancement.
                    if (!_ap.m_8193_())
                    {
                        for (String criteria : _ap.m_8219_())
                        {
                            _player.m_8960_().m_135988_(_adv, criteria);
                        }
                    }
                }
                // One of two calls plays the sound, depending on m_5776_; both use the coordinates
                // captured in onPlayerTick and the sound registered as entity.player.levelup.
                if (world instanceof Level _level)
                {
                    if (!_level.m_5776_())
                    {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1);
                    }
                    else
                    {
                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1, false);
                    }
                }
            }
        }
    }
}
