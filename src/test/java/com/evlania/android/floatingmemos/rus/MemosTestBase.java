/*
 * Shared Robolectric setup for the memo tests. startFromLauncher launches MainActivity, takes the
 * service intent it started and runs MemosService through create and its first start command.
 * windows() then finds the memo windows among the views in the shadow window manager. The static
 * helpers find image views by drawable resource, send single touch events and wait out the save
 * timer. They also read and write the database directly, opening and closing a DBHandler on every
 * call.
 */
package com.evlania.android.floatingmemos.rus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Starts the app as the launcher does, and reaches its memo windows through the window manager. */
@RunWith(RobolectricTestRunner.class)
public abstract class MemosTestBase {
	/**
	 * These three fields are null until startFromLauncher sets them, and every subclass test reads
	 * them.
	 */
	Activity activity;
	ServiceController<MemosService> controller;
	MemosService service;

	void startFromLauncher() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The service is built from the intent the activity actually started, so it gets that
		// intent's action and extras.
		controller = Robolectric.buildService(MemosService.class, shadowOf(activity).getNextStartedService());
		// Start id 1; later start commands in the subclasses use higher ids.
		service = controller.create().startCommand(0, 1).get();
	}

	List<MemosService.LayoutVO> windows() {
		List<MemosService.LayoutVO> list = new ArrayList<MemosService.LayoutVO>();
		ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
		for (View v : wm.getViews()) {
			// Only views tagged with a LayoutVO are memo windows; any other view is skipped. The
			// list keeps the window manager's order.
			if (v.getTag() instanceof MemosService.LayoutVO) list.add((MemosService.LayoutVO) v.getTag());
		}
		return list;
	}

	/** The image view under root that shows the given drawable. */
	static ImageView image(View root, int drawable) {
		// Searches depth-first and returns the first match in child order, or null if nothing
		// under root shows that drawable.
		if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
				&& shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
			return (ImageView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ImageView found = image(((ViewGroup) root).getChildAt(i), drawable);
				if (found != null) return found;
			}
		}
		return null;
	}

	static void touch(View v, int action, float x, float y) {
		// Down time and event time are both now, with no meta state.
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Waits out the typing pause, then runs the save that the timer hands to the main thread. */
	static void waitForSave() throws InterruptedException {
		// 500 ms is more than the 200 ms typing pause; idling then runs the save that was posted
		// to the main looper.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void seed(String memoid, String text) {
		DBMemoVO memo = new DBMemoVO();
		memo.setMemoid(memoid);
		memo.setEdtext(text);
		// Each call opens and closes its own handler, so the row is stored before the service
		// loads memos.
		DBHandler handler = DBHandler.open(RuntimeEnvironment.getApplication());
		handler.insert(memo);
		handler.close();
	}

	/** memoid to edtext of every stored row. */
	static Map<String, String> rows() {
		Map<String, String> rows = new LinkedHashMap<String, String>();
		DBHandler handler = DBHandler.open(RuntimeEnvironment.getApplication());
		Cursor cursor = handler.select();
		// The cursor already stands on its first row, so the loop reads before moving. A count of
		// 0 skips the loop, and columns 1 and 2 are read by position.
		for (boolean more = cursor.getCount() > 0; more; more = cursor.moveToNext()) {
			rows.put(cursor.getString(1), cursor.getString(2));
		}
		cursor.close();
		handler.close();
		return rows;
	}
}
