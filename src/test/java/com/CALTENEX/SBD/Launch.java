/*
 * Runs GCMIntentService and the launcher activity inside Robolectric and shares two helpers with
 * the other tests: deliver runs one intent through the service to completion, and notifications
 * exposes the shadowed notification manager where the results land. The start test builds the
 * launcher activity, calls both helpers, stores values through Util, then prints every effect.
 * Results can be read only after deliver returns, because the service does its work on its own
 * looper.
 */
package com.CALTENEX.SBD;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, Android's host here, and plays the host's part: the home screen
 * opens the launcher activity, Google's push service delivers a registration and a message to
 * GCMIntentService, and a caller hands Util an auth key and a push type. Prints what came back.
 * mvn -q test -Dtest=Launch -Dtitle=... -Dmessage=... -DregistrationId=... -DauthKey=... -DpushType=...
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	/**
	 * These are the two actions the stub's onHandleIntent dispatches on; it does nothing for any
	 * other action.
	 */
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	/** Starts GCMIntentService, as declared in the manifest, with the intent; waits for its worker and the main thread. */
	static void deliver(Intent intent)
	{
		Context context = RuntimeEnvironment.getApplication();
		// An explicit component sends the intent straight to the service and lets resolveService
		// check its manifest entry.
		intent.setClassName(context, GCMIntentService.class.getName());
		assertNotNull("service not declared", context.getPackageManager().resolveService(intent, 0));
		ServiceController<GCMIntentService> service =
				Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		// Idling every other looper runs the worker, which calls onHandleIntent; the main looper
		// goes last, so toasts and other work posted back to it also run.
		for (Looper looper : ShadowLooper.getAllLoopers())
			if (looper != Looper.getMainLooper())
				shadowOf(looper).idle();
		shadowOf(Looper.getMainLooper()).idle();
		// Destroying the service quits its worker, so each deliver uses a new service instance.
		service.destroy();
	}

	static ShadowNotificationManager notifications()
	{
		Context context = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void start() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// Asks the package manager for the manifest's launcher entry, as the home screen would,
		// instead of naming MainActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Started: " + activity.getClass().getName());

		// Each value comes from a -D system property and falls back to a fixed default.
		deliver(new Intent(REGISTRATION).putExtra("registration_id", System.getProperty("registrationId", "registration-1")));
		deliver(new Intent(RECEIVE).putExtra("title", System.getProperty("title", "Hello"))
				.putExtra("message", System.getProperty("message", "A push message")));
		Util.setAuthKey(System.getProperty("authKey", "key-1"), app);
		Util.setPushType(System.getProperty("pushType", "all"), app);

		Notification notification = notifications().getNotification(0);
		System.out.println("Notification title: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
		System.out.println("Notification text: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		System.out.println("Notification ticker: " + notification.tickerText);
		System.out.println("Notification icon: " + app.getResources().getResourceName(notification.icon));
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// The tap is simulated by sending contentIntent; the activity start it triggers is read
		// back on the next line.
		notification.contentIntent.send();
		System.out.println("Tapping it opens: " + shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GCMIntentService"))
			System.out.println("Log " + item.tag + ": " + item.msg);
		System.out.println("Util auth key: " + Util.getAuthKey(app));
		System.out.println("Util push type: " + Util.getPushType(app));
	}
}
