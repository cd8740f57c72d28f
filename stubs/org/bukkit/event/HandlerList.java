// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The listeners' methods enrolled for one event class.
 */
public class HandlerList {

	private static final List<HandlerList> allLists = new ArrayList<HandlerList>();

	private final List<Registration> handlers = new ArrayList<Registration>();

	private static class Registration {
		final Listener listener;
		final Method method;
		final JavaPlugin plugin;

		Registration(Listener listener, Method method, JavaPlugin plugin) {
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}
	}

	public HandlerList() {
		allLists.add(this);
	}

	public void register(Listener listener, Method method, JavaPlugin plugin) {
		handlers.add(new Registration(listener, method, plugin));
	}

	public void unregister(JavaPlugin plugin) {
		handlers.removeIf(h -> h.plugin == plugin);
	}

	public static void unregisterAll(Listener listener) {
		for (HandlerList list : allLists)
			list.handlers.removeIf(h -> h.listener == listener);
	}

	public static void unregisterAll(JavaPlugin plugin) {
		for (HandlerList list : allLists)
			list.unregister(plugin);
	}

	/**
	 * Hands the event over a copy of the list, since handlers unregister themselves while it runs.
	 */
	public void call(Event event) {
		for (Registration h : new ArrayList<Registration>(handlers)) {
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				// In this version a handler's exception stops the call and reaches the caller;
				// Bukkit instead logs it and goes on to the next listener.
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
