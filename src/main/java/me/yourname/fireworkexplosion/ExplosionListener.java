/*
 * Replaces explosions from primed TNT, end crystals, TNT minecarts and block explosions with a
 * firework burst plus hand-computed damage and knockback, leaving terrain intact. Both handlers
 * pick a color and power, and return early when zone mode is on and the blast lies outside every
 * zone. Otherwise they clear the block list, cancel the event, then run damage, firework and
 * action-bar steps in that order. Colors, shape and message text are read from ConfigManager on
 * each explosion, so a config reload applies to the next blast.
 */
package me.yourname.fireworkexplosion;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public class ExplosionListener implements Listener {

    private final FireworkExplosionPlugin plugin;
    private final ZoneManager zoneManager;
    private final ConfigManager configManager;

    /**
     * Blast strengths. applyVanillaDamage uses twice the power as its radius, so TNT reaches 8
     * blocks and crystals 12.
     */
    private static final float TNT_POWER = 4.0f;
    private static final float CRYSTAL_POWER = 6.0f;
    private static final float MINECART_POWER = 5.0f;
    private static final float ANCHOR_POWER = 5.0f;

    public ExplosionListener(FireworkExplosionPlugin plugin, ZoneManager zoneManager, ConfigManager configManager) {
        this.plugin = plugin;
        this.zoneManager = zoneManager;
        this.configManager = configManager;
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onExplosion(EntityExplodeEvent event) {
        Entity entity = event.getEntity();

        Color color = null;
        String typeName = null;
        float power = 0;

        if (entity instanceof TNTPrimed) {
            color = configManager.getColor("tnt");
            typeName = "TNT";
            power = TNT_POWER;
        } else if (entity instanceof EnderCrystal) {
            color = configManager.getColor("ender-crystal");
            typeName = "End Crystal";
            power = CRYSTAL_POWER;
        } else if (entity.getType() == EntityType.TNT_MINECART) {
            color = configManager.getColor("tnt-minecart");
            typeName = "TNT Minecart";
            power = MINECART_POWER;
        }

        // Any other exploding entity, such as a creeper, leaves color null and keeps its normal
        // explosion.
        if (color == null) return;

        Location loc = event.getLocation();

        //Проверка зоны — если зоны включены, взрыв только там где они есть
        if (zoneManager.isZoneEnabled() && !zoneManager.isInsideAnyZone(loc)) {
            return; // Взрыв снаружи обычный
        }

        // Clearing the list stops blocks from breaking, and cancelling stops the game's own
        // explosion, so only the simulated damage below applies.
        event.blockList().clear();
        event.setCancelled(true);

        applyVanillaDamage(loc, power);
        spawnFirework(loc, color);
        sendActionbar(loc, typeName);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockExplode(BlockExplodeEvent event) {
        Location loc = event.getBlock().getLocation().clone().add(0.5, 0.5, 0.5);

        // Scans the 3x3x3 cube around the exploding block for a respawn anchor. The flag checks
        // break out of all three loops at the first hit.
        boolean isAnchor = false;
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    Material mat = event.getBlock().getWorld()
                            .getBlockAt(
                                    event.getBlock().getX() + x,
                                    event.getBlock().getY() + y,
                                    event.getBlock().getZ() + z)
                            .getType();
                    if (mat == Material.RESPAWN_ANCHOR) {
                        isAnchor = true;
                        break;
                    }
                }
                if (isAnchor) break;
            }
            if (isAnchor) break;
        }
        // A block explosion goes ahead when it would break blocks or sits next to an anchor. So
        // any block blast with a non-empty list is converted here, not only anchors.
        if (event.blockList().isEmpty() && !isAnchor) return;

        if (zoneManager.isZoneEnabled() && !zoneManager.isInsideAnyZone(loc)) {
            return;
        }

        event.blockList().clear();
        event.setCancelled(true);

        applyVanillaDamage(loc, ANCHOR_POWER);
        spawnFirework(loc, configManager.getColor("respawn-anchor"));
        sendActionbar(loc, "Respawn Anchor");
    }

    /**
     * Radius is twice the power, and exposure falls linearly from 1 at the center to 0 at the
     * edge. Example: for TNT with an entity 4 blocks away, radius is 8 and exposure is 0.5. Damage
     * is (0.25+0.5)/2*7*4+1 = 11.5, and the push has length 0.5 away from the center.
     */
    private void applyVanillaDamage(Location center, float power) {
        double radius = power * 2.0;
        for (Entity entity : center.getWorld().getNearbyEntities(center, radius, radius, radius)) {
            if (!(entity instanceof LivingEntity living)) continue;

            double distance = center.distance(entity.getLocation());
            // The nearby-entities query searches a box, so entities in the corners beyond the
            // sphere are dropped here.
            if (distance > radius) continue;

            double exposure = 1.0 - (distance / radius);
            double finalDamage = (exposure * exposure + exposure) / 2.0 * 7.0 * power + 1.0;

            living.damage(finalDamage);

            Vector knockback = entity.getLocation().toVector().subtract(center.toVector());
            // An entity exactly at the center has a zero vector that cannot be normalized, so it
            // takes damage but gets no push.
            if (knockback.lengthSquared() > 0) {
                knockback = knockback.normalize().multiply(exposure);
                entity.setVelocity(entity.getVelocity().add(knockback));
            }
        }
    }

    private void spawnFirework(Location location, Color color) {
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();

        FireworkEffect effect = FireworkEffect.builder()
                .with(configManager.getFireworkShape())
                .withColor(color)
                .withFade(Color.WHITE)
                .withTrail()
                .withFlicker()
                .build();

        meta.addEffect(effect);
        // Power 0 plus an immediate detonate makes the burst appear at the explosion point instead
        // of flying upward first.
        meta.setPower(0);
        firework.setFireworkMeta(meta);
        firework.detonate();
    }

    private void sendActionbar(Location loc, String typeName) {
        String template = configManager.getActionbarMessage();
        String message = ChatColor.translateAlternateColorCodes('&',
                template.replace("{type}", typeName));

        // Only players in this world are checked, since Location.distance throws across worlds.
        // Those within 32 blocks get the message.
        for (Player p : loc.getWorld().getPlayers()) {
            if (p.getLocation().distance(loc) <= 32) {
                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
            }
        }
    }
}
