// Part of the stand-in for the Bukkit API: an RGB color.
package org.bukkit;

public record Color(int red, int green, int blue) {
    public static final Color RED = fromRGB(255, 0, 0);
    public static final Color WHITE = fromRGB(255, 255, 255);

    public static Color fromRGB(int red, int green, int blue) {
        if (Math.min(red, Math.min(green, blue)) < 0 || Math.max(red, Math.max(green, blue)) > 255) {
            throw new IllegalArgumentException("Not 0-255: " + red + "," + green + "," + blue);
        }
        return new Color(red, green, blue);
    }
}
