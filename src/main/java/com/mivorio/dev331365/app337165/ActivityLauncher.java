package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Starts activities through ActivityHooks: prepareLaunch, then launch with a runnable that starts
 * the intent.
 */
public final class ActivityLauncher {
	/**
	 * Launches an activity with the given intent.
	 * @param from  "from" activity
	 * @param it    Intent to be used.
	 */
	public static void startActivityWithIntent(final Activity from, final Intent it) {
		ActivityHooks.prepareLaunch();
		
		ActivityHooks.launch(from, new StartActivityRunnable(from, it));
	}

	/**
	 * Launches one of the activities by its java class name, or calls the "runIntent"
	 * methods of a non-activity class of that name.
	 * @param activity   "from" activity isntance
	 * @param className  java class name                          
	 * @param title      title of the activity
	 */
	public static void startActivityByName(final Activity activity, final String className, final String title) {
		// className is relative to the app package. For example, "Foo" in package a.b becomes
		// "a.b.Foo".
		String fullClassName = activity.getPackageName() + "." + className;
		try {
			Class<?> runnableClass = Class.forName(fullClassName);
			Object customRunnable = null;
			// A class that is not an Activity needs an accessible no-argument constructor. Every
			// declared method named runIntent is then invoked with the activity, and exceptions
			// thrown inside it are swallowed.
			if (!Activity.class.isAssignableFrom(runnableClass)) {
				customRunnable = runnableClass.newInstance();
				
				for (final Method m : runnableClass.getDeclaredMethods()) {
					if (m.getName().equals("runIntent")) {
						try {
							m.invoke(customRunnable, activity);
						} catch (InvocationTargetException e) {
							// ignore all inner exceptions
						}
					}
				}
			} else {
				final Intent it = new Intent(activity, runnableClass);
				// CLEAR_TOP brings an existing instance forward and closes the activities above
				// it, instead of stacking a duplicate.
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				ActivityHooks.prepareLaunch();
				
				ActivityHooks.launch(activity, new StartActivityRunnable(activity, it));
			}
		} catch (ClassNotFoundException e) {
			// An unknown class name returns without launching anything.
		} catch (InstantiationException e) {
			// ignore
		} catch (IllegalAccessException e) {
			// ignore
		}
	}
}
