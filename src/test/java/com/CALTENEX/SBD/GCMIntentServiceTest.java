/*
 * Drives GCMIntentService through Launch.deliver, which runs each intent to completion, then
 * checks what the service left behind: the posted notification, the toasts shown, the activity a
 * tap starts and the log lines under the GCMIntentService tag.
 */
package com.CALTENEX.SBD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest
{
	@Test
	public void newerMessageReplacesTheNotificationAndEachIsToasted()
	{
		Launch.deliver(new Intent(Launch.RECEIVE).putExtra("title", "First").putExtra("message", "one"));
		Launch.deliver(new Intent(Launch.RECEIVE).putExtra("title", "Second").putExtra("message", "two"));

		// One notification after two messages means both were posted under the same id, so the
		// second replaces the first rather than stacking beside it.
		assertEquals(1, Launch.notifications().size());
		Notification notification = Launch.notifications().getNotification(0);
		assertEquals("Second", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("two", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The ticker is a fixed text, unlike the title and text, which follow the intent's extras.
		assertEquals("Siêu Sao Bóng Đá", notification.tickerText.toString());
		assertNotEquals(0, notification.icon);
		assertEquals(R.drawable.app_icon, notification.icon);
		assertEquals(Notification.DEFAULT_ALL, notification.defaults);
		// FLAG_AUTO_CANCEL must be set, so a tap also dismisses the notification.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertTrue(ShadowToast.showedToast("one"));
		assertTrue(ShadowToast.showedToast("two"));
	}

	@Test
	public void messageWithoutTitleIsStillNotifiedAndToasted()
	{
		Launch.deliver(new Intent(Launch.RECEIVE).putExtra("message", "no title"));

		Notification notification = Launch.notifications().getNotification(0);
		// With no title extra the title stays absent and reads as null, not as an empty or default
		// string.
		assertNull(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("no title", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("no title", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingTheNotificationOpensMainActivity() throws Exception
	{
		Launch.deliver(new Intent(Launch.RECEIVE).putExtra("title", "T").putExtra("message", "m"));

		// Firing the PendingIntent makes Robolectric record the activity start on the
		// application's shadow, which getNextStartedActivity then pops.
		Launch.notifications().getNotification(0).contentIntent.send();
		Application app = RuntimeEnvironment.getApplication();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		// Masking keeps only the two checked flags, so any other flags on the intent do not fail
		// the test.
		assertEquals(flags, opened.getFlags() & flags);
	}

	@Test
	public void registrationEventsAreLogged()
	{
		// Each intent carries one extra because the stub checks registration_id, then
		// unregistered, else error; these three reach onRegistered, onUnregistered and onError in
		// turn.
		Launch.deliver(new Intent(Launch.REGISTRATION).putExtra("registration_id", "reg-1"));
		Launch.deliver(new Intent(Launch.REGISTRATION).putExtra("unregistered", "reg-1"));
		Launch.deliver(new Intent(Launch.REGISTRATION).putExtra("error", "SERVICE_NOT_AVAILABLE"));

		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GCMIntentService"))
			logged.add(item.msg);
		// The list must match in delivery order and in the exact "name : value" form.
		assertEquals(Arrays.asList("onRegistered : reg-1", "onUnregistered : reg-1", "onError : SERVICE_NOT_AVAILABLE"), logged);
	}
}
