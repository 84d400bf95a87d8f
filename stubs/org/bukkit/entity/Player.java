// Part of the stand-in for the Bukkit API: a player who keeps its messages.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final boolean op;
    private final List<String> messages = new ArrayList<>();

    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
    }

    public String getName() { return name; }
    public boolean isOp() { return op; }
    public List<String> getMessages() { return messages; }

    @Override
    public void sendMessage(String message) {
        // Stores the line without color codes rather than sending it to a client.
        String line = message.replaceAll("\u00a7.", "");
        messages.add(line);
        System.out.println(name + " sees: " + line);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    @Override
    public String toString() {
        return name + " " + super.toString();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent component) {
            // Adds the position name instead of showing it there.
            Player.this.sendMessage(position + " " + component.toPlainText());
        }
    }
}
