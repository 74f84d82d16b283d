// Stand-in for the Bukkit 1.12 API: only what VoidFFA and the stand-in server use.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One list of every registered {@link EventHandler} method, in the order they were registered.
 */
public class HandlerList {

    private static final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    /**
     * Registers each method of the listener that is marked {@link EventHandler}; anonymous
     * listeners too.
     */
    public static void register(Listener listener) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    /**
     * Hands the event to each handler that takes its type; a handler may unregister itself on the
     * way.
     */
    public static void call(Event event) {
        for (Map.Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException e) {
                    // Bukkit logs a handler's exception and goes on; this stub rethrows it and
                    // stops.
                    throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void unregisterAll() { handlers.clear(); }

    public static void unregisterAll(Listener listener) { handlers.removeIf(handler -> handler.getKey() == listener); }
}
