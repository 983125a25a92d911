/*
 * Checks that the manifest's launcher intent names MainActivity and that starting it shows a
 * LinearLayout.
 */
package com.CALTENEX.SBD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void launcherOpensMainActivityWithItsLayout()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// setup runs create, start and resume, so onCreate has already set the content view.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// The content view is the root inflated from activity_main, so this pins that layout's top
		// element.
		assertTrue(shadowOf(activity).getContentView() instanceof LinearLayout);
	}
}
