// Stand-in for the Bukkit API's potion effect types: the one the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    NIGHT_VISION
}
