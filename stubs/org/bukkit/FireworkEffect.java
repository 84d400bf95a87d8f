// Part of the stand-in for the Bukkit API: a firework burst and its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private Type type = Type.BALL;
    private final List<Color> colors = new ArrayList<>();
    private final List<Color> fadeColors = new ArrayList<>();
    private boolean trail;
    private boolean flicker;

    public static Builder builder() {
        return new Builder();
    }

    public Type getType() { return type; }
    public List<Color> getColors() { return colors; }

    @Override
    public String toString() {
        return type + " colors " + colors + " fade " + fadeColors + (trail ? " trail" : "") + (flicker ? " flicker" : "");
    }

    public static class Builder {
        private final FireworkEffect effect = new FireworkEffect();

        public Builder with(Type type) {
            effect.type = type;
            return this;
        }

        public Builder withColor(Color color) {
            effect.colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            effect.fadeColors.add(color);
            return this;
        }

        public Builder withTrail() {
            effect.trail = true;
            return this;
        }

        public Builder withFlicker() {
            effect.flicker = true;
            return this;
        }

        /**
         * Hands back the same mutable effect each call and accepts zero colors, whereas Bukkit's
         * build makes a new effect and rejects an empty color list.
         */
        public FireworkEffect build() {
            return effect;
        }
    }
}
