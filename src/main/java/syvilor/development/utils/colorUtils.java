/*
 * Turns '&'-prefixed color codes into Minecraft chat colors; Color and translate do the same
 * thing, and MENU_BAR is a pre-colored separator line.
 */
package syvilor.development.utils;

import org.bukkit.ChatColor;

public class colorUtils {

    public static String Color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String MENU_BAR = Color("&7&m--*---------------------------------*--");

}
