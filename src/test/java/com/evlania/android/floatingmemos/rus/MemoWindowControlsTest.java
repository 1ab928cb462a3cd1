/*
 * Drives each control of a memo window and checks what it changes. The controls are add, minimize
 * with single and double taps on the icon, lock, the submenu (clear, share, copy, paste), the
 * alpha and font seek bars, dragging, corner resizing and focus on outside touches. Time moves in
 * two ways: Thread.sleep where the code reads the wall clock or a real timer, and idle where it
 * posts to the main looper.
 */
package com.evlania.android.floatingmemos.rus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MemoWindowControlsTest extends MemosTestBase {

	/**
	 * Advances the main looper's clock, running the tasks and animation steps that fall due within
	 * that time.
	 */
	private void idle(long millis) {
		shadowOf(service.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Reads a dimension resource in pixels, truncated to int as the window sizes are compared.
	 */
	private int px(int dimen) {
		return (int) service.getResources().getDimension(dimen);
	}

	/**
	 * A tap is a down and an up 50 ms apart at (10, 10), with downAt as the down time of both
	 * events. Two taps 100 ms apart are used as a double tap.
	 */
	private static void tap(View v, long downAt) {
		v.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/**
	 * The submenu's ListView is the first child of its layer. An item view is built from the
	 * adapter, and the position is passed as both position and id. Positions 0 to 3 are clear,
	 * share, copy and paste.
	 */
	private static void submenuItem(MemosService.LayoutVO window, int position) {
		ListView list = (ListView) window.getListViewSubMenuLay().getChildAt(0);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void addOpensANewMemoUnderItsIntroAndRefusesAnotherUntilItEnds() throws Exception {
		startFromLauncher();
		MemosService.LayoutVO first = windows().get(0);
		View add = image(first.getLinearLayout(), R.drawable.add_btn);
		// A new id made within the same second could equal the first, so the test waits a full
		// second.
		Thread.sleep(1000); // ids are timestamps to the second

		add.performClick();
		assertEquals(2, windows().size());
		MemosService.LayoutVO added = windows().get(1);
		assertTrue(added.getLayoutId().matches("M\\d{14}"));
		assertNotEquals(first.getLayoutId(), added.getLayoutId());
		assertEquals(View.VISIBLE, added.getIntroLay().getVisibility());
		// Adding a memo dims the existing one to half alpha.
		assertEquals(0.5f, first.getWmParam().alpha, 0.001f);
		// A second add while the new memo's intro is still showing is ignored.
		add.performClick();
		assertEquals(2, windows().size());

		idle(2000);
		assertEquals(View.GONE, added.getIntroLay().getVisibility());
		// Waits another second so the third id cannot repeat the second.
		Thread.sleep(1000);
		add.performClick();
		assertEquals(3, windows().size());
	}

	@Test
	public void minimizeShowsTheIconAndASingleTapBringsTheMemoBack() {
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		// Minimizing hides the memo body, shows the icon and narrows the window to the icon width.
		image(window.getLinearLayout(), R.drawable.small_btn).performClick();
		assertEquals(View.INVISIBLE, window.getLinearInLay().getVisibility());
		assertEquals(View.VISIBLE, window.getImgIconView().getVisibility());
		assertEquals(px(R.dimen.ICON_LAYOUT_WIDTH_SIZE), window.getWmParam().width);

		tap(window.getLinearLayout(), SystemClock.uptimeMillis());
		// Advancing the looper 500 ms lets any work posted by the tap run before the restore is
		// checked.
		idle(500);
		assertEquals(View.VISIBLE, window.getLinearInLay().getVisibility());
		assertEquals(View.INVISIBLE, window.getImgIconView().getVisibility());
		assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, window.getWmParam().width);
	}

	@Test
	public void doubleTapOnTheIconHidesEveryOtherMemoUntilTheNextDoubleTap() {
		seed("M1", "first");
		seed("M2", "second");
		startFromLauncher();
		MemosService.LayoutVO icon = windows().get(0);
		View other = windows().get(1).getLinearLayout();
		image(icon.getLinearLayout(), R.drawable.small_btn).performClick();

		long now = SystemClock.uptimeMillis();
		tap(icon.getLinearLayout(), now);
		// Taps 100 ms apart count as a double tap. It hides the other memo, swaps the icon to
		// b_icon and widens the window to ALL_ICON_LAYOUT_WIDTH_SIZE.
		tap(icon.getLinearLayout(), now + 100);
		assertEquals(View.INVISIBLE, other.getVisibility());
		assertEquals(R.drawable.b_icon, shadowOf(icon.getImgIconView().getDrawable()).getCreatedFromResId());
		assertEquals(px(R.dimen.ALL_ICON_LAYOUT_WIDTH_SIZE), icon.getWmParam().width);

		// A second of looper time keeps the next tap from pairing with the earlier ones.
		idle(1000);
		tap(icon.getLinearLayout(), SystemClock.uptimeMillis());
		idle(500);
		// While the other memos are hidden, a single tap leaves the icon in place rather than
		// restoring the memo.
		assertEquals(View.VISIBLE, icon.getImgIconView().getVisibility());

		now = SystemClock.uptimeMillis();
		// A second double tap undoes the first: the other memo shows again, with s_icon and the
		// plain icon width.
		tap(icon.getLinearLayout(), now);
		tap(icon.getLinearLayout(), now + 100);
		assertEquals(View.VISIBLE, other.getVisibility());
		assertEquals(R.drawable.s_icon, shadowOf(icon.getImgIconView().getDrawable()).getCreatedFromResId());
		assertEquals(px(R.dimen.ICON_LAYOUT_WIDTH_SIZE), icon.getWmParam().width);
	}

	@Test
	public void lockKeepsTheMemoInPlaceOnDragUntilPressedAgain() {
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		View lock = window.getImgScrollFixView();

		// Locking shows fix_up, and a drag on the text then leaves the window at (0, 0).
		lock.performClick();
		assertEquals(R.drawable.fix_up, shadowOf(window.getImgScrollFixView().getDrawable()).getCreatedFromResId());
		touch(window.getEdText(), MotionEvent.ACTION_DOWN, 50, 50);
		touch(window.getEdText(), MotionEvent.ACTION_MOVE, 90, 100);
		assertEquals(0, window.getWmParam().x);
		assertEquals(0, window.getWmParam().y);

		lock.performClick();
		assertEquals(R.drawable.fix_btn, shadowOf(window.getImgScrollFixView().getDrawable()).getCreatedFromResId());
		// Unlocked, the same drag moves the window by its delta: (90-50, 100-50) = (40, 50).
		touch(window.getEdText(), MotionEvent.ACTION_DOWN, 50, 50);
		touch(window.getEdText(), MotionEvent.ACTION_MOVE, 90, 100);
		assertEquals(40, window.getWmParam().x);
		assertEquals(50, window.getWmParam().y);
	}

	@Test
	public void submenuSlidesInWithItsFourItemsAndATouchBesideItHidesIt() {
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		image(window.getLinearLayout(), R.drawable.submenu_btn).performClick();
		assertEquals(View.VISIBLE, window.getLinearPageLay().getVisibility());
		assertEquals(View.VISIBLE, window.getListViewSubMenuLay().getVisibility());
		ListView list = (ListView) window.getListViewSubMenuLay().getChildAt(0);
		int[] icons = {R.drawable.clear_btn, R.drawable.share_btn, R.drawable.copy_btn, R.drawable.paste_btn};
		for (int i = 0; i < icons.length; i++) {
			assertNotNull(image(list.getAdapter().getView(i, null, list), icons[i]));
		}

		// A touch at x = 200 on the page layer lands beside the list and hides both layers; one
		// second lets the hiding run.
		touch(window.getLinearPageLay(), MotionEvent.ACTION_DOWN, 200, 10);
		idle(1000);
		assertEquals(View.INVISIBLE, window.getLinearPageLay().getVisibility());
		assertEquals(View.INVISIBLE, window.getListViewSubMenuLay().getVisibility());
	}

	@Test
	public void clearAsksFirstAndYesEmptiesAndSavesTheMemo() throws Exception {
		seed("M1", "pressed and closed");
		seed("M2", "note");
		seed("M3", "pressed before yes");
		startFromLauncher();
		// M1 is pressed and then closed, so its window and row are gone before the clear is tried
		// on M2.
		MemosService.LayoutVO closed = windows().get(0), window = windows().get(1);
		touch(closed.getEdText(), MotionEvent.ACTION_DOWN, 5, 5);
		image(closed.getLinearLayout(), R.drawable.close_btn).performClick();
		image(closed.getCloseAlertLay(), R.drawable.alerty_btn).performClick();

		submenuItem(window, 0);
		assertEquals(View.VISIBLE, window.getEraserAlertLay().getVisibility());
		image(window.getEraserAlertLay(), R.drawable.alertn_btn).performClick();
		assertEquals(View.INVISIBLE, window.getEraserAlertLay().getVisibility());
		submenuItem(window, 0);
		touch(window.getEraserAlertLay(), MotionEvent.ACTION_DOWN, 1, 1);
		assertEquals(View.INVISIBLE, window.getEraserAlertLay().getVisibility());
		// Both no and a touch on the alert layer leave the text as it was.
		assertEquals("note", window.getEdText().getText().toString());

		submenuItem(window, 0);
		// With M1's window gone, index 1 is now M3. Pressing it before yes checks that the cleared
		// text is still saved under M2.
		touch(windows().get(1).getEdText(), MotionEvent.ACTION_DOWN, 5, 5);
		image(window.getEraserAlertLay(), R.drawable.alerty_btn).performClick();
		assertEquals("", window.getEdText().getText().toString());
		waitForSave();
		assertEquals("", rows().get("M2"));
	}

	@Test
	public void shareStartsAChooserForThePlainTextOnlyWhenSomeAppTakesIt() {
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		window.getEdText().setText("to share");
		Application app = RuntimeEnvironment.getApplication();
		submenuItem(window, 1);
		// With no app that can take a plain-text ACTION_SEND, share starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());

		ResolveInfo sender = new ResolveInfo();
		sender.activityInfo = new ActivityInfo();
		sender.activityInfo.packageName = "org.example.mail";
		sender.activityInfo.name = "org.example.mail.Send";
		// Registers a handler for plain-text sends, so the next share can go ahead.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sender);
		submenuItem(window, 1);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		String appName = app.getString(R.string.app_name);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(appName, chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the send intent, which carries the memo text, with the app name as
		// both the chooser title and the subject.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("to share", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(appName, send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void copyFillsTheClipboardAndPasteInsertsItAtTheCursorUnlessEmpty() throws Exception {
		seed("M1", "");
		seed("M2", "pressed");
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		// M2 is pressed last, yet the paste below is saved under M1, the memo it edits.
		touch(windows().get(1).getEdText(), MotionEvent.ACTION_DOWN, 5, 5);
		window.getEdText().setText("ab");
		window.getEdText().setSelection(1);
		// With the clipboard still empty, paste leaves "ab" unchanged.
		submenuItem(window, 3);
		assertEquals("ab", window.getEdText().getText().toString());

		submenuItem(window, 2);
		ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("ab", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		clipboard.setPrimaryClip(ClipData.newPlainText("", "XY"));
		submenuItem(window, 3);
		// "XY" goes in at cursor 1, giving "aXYb", and the cursor ends after it at 3.
		assertEquals("aXYb", window.getEdText().getText().toString());
		clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.parse("http://example.org/")));
		submenuItem(window, 3);
		// A URI clip is inserted as its string form, at position 3.
		assertEquals("aXYhttp://example.org/b", window.getEdText().getText().toString());
		waitForSave();
		assertEquals("aXYhttp://example.org/b", rows().get("M1"));
		assertEquals("pressed", rows().get("M2"));
	}

	@Test
	public void alphaSeekBarSetsTheWindowAlphaNeverBelowTwenty() {
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		image(window.getLinearLayout(), R.drawable.alpha_btn).performClick();
		assertEquals(View.VISIBLE, window.getLinearPopLay().getVisibility());
		assertEquals(View.VISIBLE, window.getSeekBarAlphaLay().getVisibility());

		window.getSeekBarAlpha().setProgress(60);
		// Progress 60 becomes alpha 60/100 = 0.6 on the window's layout params.
		assertEquals(0.6f, ((WindowManager.LayoutParams) window.getLinearLayout().getLayoutParams()).alpha, 0.001f);
		// Progress 5 is pushed back up to 20, so alpha is 0.2.
		window.getSeekBarAlpha().setProgress(5);
		assertEquals(20, window.getSeekBarAlpha().getProgress());
		assertEquals(0.2f, ((WindowManager.LayoutParams) window.getLinearLayout().getLayoutParams()).alpha, 0.001f);

		// Touching the pop layer hides it along with the seek bar.
		touch(window.getLinearPopLay(), MotionEvent.ACTION_DOWN, 1, 1);
		assertEquals(View.INVISIBLE, window.getLinearPopLay().getVisibility());
		assertEquals(View.INVISIBLE, window.getSeekBarAlphaLay().getVisibility());
	}

	@Test
	public void fontSeekBarSetsTheTextSize() {
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		image(window.getLinearLayout(), R.drawable.font_btn).performClick();
		assertEquals(View.VISIBLE, window.getLinearPopLay().getVisibility());
		assertEquals(View.VISIBLE, window.getSeekBarFontLay().getVisibility());

		window.getSeekBarFont().setProgress(30);
		DisplayMetrics metrics = service.getResources().getDisplayMetrics();
		// Progress 30 sets the text size to 30 sp, which is compared in pixels.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, metrics), window.getEdText().getTextSize(), 0.01f);
	}

	@Test
	public void dragMovesTheWindowByTheDragKeptInsideTheScreen() {
		startFromLauncher();
		View root = windows().get(0).getLinearLayout();
		WindowManager.LayoutParams params = windows().get(0).getWmParam();
		DisplayMetrics screen = service.getResources().getDisplayMetrics();

		// A down at (5, 5) and a move to (35, 45) shift the window by (30, 40). Far moves clamp x
		// and y to the screen size less the window size, and never below 0.
		touch(root, MotionEvent.ACTION_DOWN, 5, 5);
		touch(root, MotionEvent.ACTION_MOVE, 35, 45);
		assertEquals(30, params.x);
		assertEquals(40, params.y);
		touch(root, MotionEvent.ACTION_MOVE, 5000, 5000);
		assertEquals(screen.widthPixels - root.getWidth(), params.x);
		assertEquals(screen.heightPixels - root.getHeight(), params.y);
		touch(root, MotionEvent.ACTION_MOVE, -5000, -5000);
		assertEquals(0, params.x);
		assertEquals(0, params.y);
	}

	@Test
	public void cornerDragResizesTheMemoNeverBelowTheMinimum() {
		startFromLauncher();
		MemosService.LayoutVO window = windows().get(0);
		View root = window.getLinearLayout();

		// A down within 5 px of the bottom-right corner starts a resize instead of a drag.
		touch(root, MotionEvent.ACTION_DOWN, root.getWidth() - 5, root.getHeight() - 5);
		// The move point becomes the back layout's size: 200 by 250.
		touch(root, MotionEvent.ACTION_MOVE, 200, 250);
		assertEquals(200, window.getLinearBackLay().getLayoutParams().width);
		assertEquals(250, window.getLinearBackLay().getLayoutParams().height);
		// At (10, 10) the size is raised to the minimum dimensions, and the window's x stays 0
		// because a resize does not move it.
		touch(root, MotionEvent.ACTION_MOVE, 10, 10);
		assertEquals(px(R.dimen.LAYOUT_WIDTH_MIN_SIZE), window.getLinearBackLay().getLayoutParams().width);
		assertEquals(px(R.dimen.LAYOUT_HEIGHT_MIN_SIZE), window.getLinearBackLay().getLayoutParams().height);
		assertEquals(0, window.getWmParam().x);
	}

	@Test
	public void outsideTouchDimsAndUnfocusesAndPressingOneMemoDimsTheOthers() {
		seed("M1", "first");
		seed("M2", "second");
		startFromLauncher();
		MemosService.LayoutVO first = windows().get(0);
		MemosService.LayoutVO second = windows().get(1);

		// An outside touch dims the memo to 0.5 and makes it unfocusable.
		touch(first.getLinearLayout(), MotionEvent.ACTION_OUTSIDE, 0, 0);
		assertEquals(0.5f, first.getWmParam().alpha, 0.001f);
		assertTrue((first.getWmParam().flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);

		// Pressing a memo restores full alpha and focus, and dims every other memo, so focus
		// follows the last press.
		touch(first.getLinearLayout(), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(1f, first.getWmParam().alpha, 0.001f);
		assertFalse((first.getWmParam().flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
		assertEquals(0.5f, second.getWmParam().alpha, 0.001f);

		touch(second.getLinearLayout(), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(1f, second.getWmParam().alpha, 0.001f);
		assertEquals(0.5f, first.getWmParam().alpha, 0.001f);
	}
}
