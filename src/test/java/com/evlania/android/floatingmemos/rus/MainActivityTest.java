/*
 * Follows one launcher start. MainActivity finishes at once, and MemosService goes to the
 * foreground with an ongoing notification. The button on that notification asks to start the
 * service with CLOSENOTIINTENT. With nothing stored, exactly one memo window opens, with a
 * timestamp id and its intro shown, and the intro is gone once animation frames run for two
 * seconds.
 */
package com.evlania.android.floatingmemos.rus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.view.View;
import android.widget.FrameLayout;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

public class MainActivityTest extends MemosTestBase {

	@Test
	public void launcherStartsTheServiceWhichOpensOneMemoUnderItsIntro() {
		// A paused choreographer runs no animation frame, so the intro can be seen before it ends.
		ShadowChoreographer.setPaused(true);
		startFromLauncher();
		// The activity only hands off to the service and closes itself.
		assertTrue(activity.isFinishing());

		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals(MemosService.SERVICE_STATUS, shadowOf(service).getLastForegroundNotificationId());
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// The notification's RemoteViews are inflated into a throwaway parent so that its button
		// can be clicked as a user would.
		notification.contentView.apply(service, new FrameLayout(service)).findViewById(R.id.noti_button).performClick();
		assertEquals(MemosService.CLOSENOTIINTENT, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());

		List<MemosService.LayoutVO> windows = windows();
		assertEquals(1, windows.size());
		// The new id is "M" followed by 14 digits.
		assertTrue(windows.get(0).getLayoutId().matches("M\\d{14}"));
		assertEquals(View.VISIBLE, windows.get(0).getIntroLay().getVisibility());
		ShadowChoreographer.setPaused(false);
		// With frames running again, two seconds of main-looper time let the intro finish and hide
		// its layout.
		shadowOf(service.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, windows.get(0).getIntroLay().getVisibility());
	}
}
