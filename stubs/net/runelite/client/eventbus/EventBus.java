// Stand-in of the game client (the client is on no registry): only what the plug-in calls.
package net.runelite.client.eventbus;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@Singleton
public class EventBus
{
	private record Subscriber(Object target, Method method, float priority)
	{
	}

	private final List<Subscriber> subscribers = new ArrayList<>();

	public synchronized void register(Object target)
	{
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(target, method, subscribe.priority()));
				}
			}
		}
		subscribers.sort(Comparator.comparingDouble((Subscriber s) -> s.priority).reversed());
	}

	public synchronized void unregister(Object target)
	{
		subscribers.removeIf(s -> s.target == target);
	}

	/**
	 * Calls each subscriber of the event's type; one that throws is logged and the others still run.
	 */
	public void post(Object event)
	{
		List<Subscriber> snapshot;
		synchronized (this)
		{
			snapshot = new ArrayList<>(subscribers);
		}
		for (Subscriber s : snapshot)
		{
			if (!s.method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				s.method.invoke(s.target, event);
			}
			catch (InvocationTargetException e)
			{
				System.err.println("[EventBus] " + s.method.getName() + " failed: " + e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
