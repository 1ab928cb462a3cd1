/*
 * Covers how memos move between the database and their windows. Stored rows reopen as windows in
 * row order, without an intro. Typing is saved only after the memo has been pressed, and only once
 * the timer hands the save to the main looper. Closing asks first; yes deletes the row, and the
 * last close stops the service. The notification's exit action saves every memo, stops the service
 * and calls System.exit(0).
 */
package com.evlania.android.floatingmemos.rus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.security.Permission;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MemoStorageTest extends MemosTestBase {

	@Test
	public void storedRowsReopenAsMemoWindowsWithoutIntro() {
		// The two ids differ only in their last digit, so the loop below can rebuild them from i.
		seed("M20260101000000", "first");
		seed("M20260101000001", "second");
		startFromLauncher();

		List<MemosService.LayoutVO> windows = windows();
		assertEquals(2, windows.size());
		for (int i = 0; i < 2; i++) {
			MemosService.LayoutVO window = windows.get(i);
			assertEquals("M2026010100000" + i, window.getLayoutId());
			assertEquals(i == 0 ? "first" : "second", window.getEdText().getText().toString());
			// Window indexes count from 1 in load order.
			assertEquals(i + 1, window.getIndex());
			assertEquals(View.GONE, window.getIntroLay().getVisibility());
		}
	}

	@Test
	public void typingIsSavedOncePausedForTwoHundredMilliseconds() throws Exception {
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		// Text set before the memo was ever pressed is not saved, even after waiting past the
		// typing pause.
		window.getEdText().setText("before any press");
		Thread.sleep(500);
		assertTrue(rows().isEmpty());

		// After a press, a change starts the save timer, and nothing is written at once.
		touch(window.getEdText(), MotionEvent.ACTION_DOWN, 5, 5);
		window.getEdText().setText("hello");
		assertTrue(rows().isEmpty());
		Thread.sleep(500);
		// After the pause the save has only been posted; it reaches the database when the main
		// looper idles.
		assertTrue("the save must run on the main thread, not the timer's", rows().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonMap(window.getLayoutId(), "hello"), rows());
		// Saving does not change the window's index.
		assertEquals(1, window.getIndex());

		window.getEdText().append(" world");
		waitForSave();
		assertEquals(Collections.singletonMap(window.getLayoutId(), "hello world"), rows());
	}

	@Test
	public void closeAsksFirstThenDeletesTheMemoAndTheLastCloseStopsTheService() {
		seed("M1", "first");
		seed("M2", "second");
		startFromLauncher();
		MemosService.LayoutVO first = windows().get(0);
		View close = image(first.getLinearLayout(), R.drawable.close_btn);

		close.performClick();
		assertEquals(View.VISIBLE, first.getCloseAlertLay().getVisibility());
		image(first.getCloseAlertLay(), R.drawable.alertn_btn).performClick();
		assertEquals(View.INVISIBLE, first.getCloseAlertLay().getVisibility());
		close.performClick();
		// Touching the alert layer itself dismisses it the same way as the no button.
		touch(first.getCloseAlertLay(), MotionEvent.ACTION_DOWN, 1, 1);
		assertEquals(View.INVISIBLE, first.getCloseAlertLay().getVisibility());
		assertEquals(2, windows().size());

		close.performClick();
		image(first.getCloseAlertLay(), R.drawable.alerty_btn).performClick();
		assertEquals(Collections.singletonMap("M2", "second"), rows());
		assertEquals(1, windows().size());
		Application app = RuntimeEnvironment.getApplication();
		// Closing one of two memos leaves the service running.
		assertNull(shadowOf(app).getNextStoppedService());

		MemosService.LayoutVO last = windows().get(0);
		image(last.getLinearLayout(), R.drawable.close_btn).performClick();
		image(last.getCloseAlertLay(), R.drawable.alerty_btn).performClick();
		assertTrue(rows().isEmpty());
		assertTrue(windows().isEmpty());
		// Removing the last window stops MemosService.
		assertEquals(MemosService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void notificationExitSavesEveryMemoThenStopsAndExits() {
		seed("M1", "old");
		startFromLauncher();
		windows().get(0).getEdText().setText("unsaved");
		Application app = RuntimeEnvironment.getApplication();
		// Clicks the notification's button to get the exit intent it starts, without running it
		// yet.
		shadowOf(service).getLastForegroundNotification().contentView
				.apply(service, new FrameLayout(service)).findViewById(R.id.noti_button).performClick();
		Intent exit = shadowOf(app).getNextStartedService();

		// System.exit is turned into a SecurityException, so the test JVM survives and the status
		// can be checked. The empty checkPermission lets every other check pass, including the
		// reset in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Delivers the exit intent as the service's next start command, with start id 2.
			controller.withIntent(exit).startCommand(0, 2);
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// Text that was typed but never saved by the timer is written as part of the exit.
		assertEquals(Collections.singletonMap("M1", "unsaved"), rows());
		assertEquals(MemosService.CLOSENOTIINTENT, shadowOf(app).getNextStoppedService().getAction());
		assertTrue(shadowOf(service).isForegroundStopped());
		ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
		// The shadow records the package given to killBackgroundProcesses; here it is the
		// service's own.
		assertEquals(service.getPackageName(), shadowOf(am).getBackgroundPackage());
	}
}
