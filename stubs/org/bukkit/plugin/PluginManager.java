// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	/**
	 * Enrols each @EventHandler method under the HandlerList of the event class it takes.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Public methods only; Bukkit also enrols non-public ones.
		for (Method method : listener.getClass().getMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class))
				continue;
			try {
				HandlerList list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
				list.register(listener, method, plugin);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(method + " takes no event with a handler list", e);
			}
		}
	}

	public void callEvent(Event event) {
		event.getHandlers().call(event);
	}
}
