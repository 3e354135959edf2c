// Stand-in for the Bukkit API.
package org.bukkit.event;

import java.lang.annotation.*;

/**
 * No priority or ignoreCancelled.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {}
