/*
 * Kept at runtime because SquirePlugin reads it by reflection to sort and name each task; every
 * Task subclass it runs needs one, and blocking stays off unless set.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a task and orders it: higher priorities run first; a blocking task that acts ends the tick.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	int priority();

	boolean blocking() default false;
}
