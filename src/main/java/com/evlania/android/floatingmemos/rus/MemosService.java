/*
 * Runs a foreground service that draws floating memo windows over other apps and keeps their text
 * in a local database. onCreate restores one window per stored row, or builds one empty window,
 * through onLayoutSetting. That method assembles each window's view tree, records it as a LayoutVO
 * in layoutMap under a time-based id, and adds it to the WindowManager. One set of listener fields
 * serves every window; most of them read the LayoutVO from the touched view's tag and re-point the
 * backLayoutVo, backWindowManager and backWmParam fields before acting. Edits are saved after a
 * short pause by dbEditUpdate, the close dialog deletes one window and its row, and the
 * notification's button saves every window and ends the process.
 */
package com.evlania.android.floatingmemos.rus;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A started service only, since onBind returns null; each open memo window lives in layoutMap
 * until its close dialog removes it or the notification button ends the process.
 */
public class MemosService extends Service 
{
	private static final String TAG = "LogTest";
	/**
	 * Largest allowed window x and y. setMaxPosition refreshes them at each ACTION_DOWN and
	 * optimizePosition reads them during the drag that follows; they are -1 until the first press.
	 */
	private int 							MAX_X = -1, MAX_Y = -1;
	private WindowManager 					backWindowManager;
	private WindowManager.LayoutParams 		backWmParam;
	/**
	 * START_X and START_Y hold the raw screen point of the last ACTION_DOWN, and PREV_X and PREV_Y
	 * the window position at that moment. Each ACTION_MOVE adds the finger's offset from START to
	 * PREV, so the window follows the finger without drift.
	 */
	private float 							START_X, START_Y;
	private int 							PREV_X, PREV_Y;

	/**
	 * Set at ACTION_DOWN when the press lands in the bottom-right, button-sized corner of an
	 * expanded window; it decides whether the following moves resize the memo body or drag the
	 * whole window.
	 */
	private boolean							resizeStatus			= false;
	/**
	 * True while a double tap on a minimized icon has hidden every other window; single taps are
	 * ignored in that mode and the next double tap undoes it.
	 */
	private boolean							allCloseStatus			= false;
	/**
	 * Locks the add button from the moment it builds a window until introAnimationListener clears
	 * the flag at the end of that window's intro fade.
	 */
	private boolean							introStatus				= false;
	/**
	 * dbStatus and the three fields below carry one stored row into onLayoutSetting, which then
	 * reuses the stored id, _id and text and hides the intro overlay. onCreate sets dbStatus back
	 * to false after the restore loop, so windows added later start empty with new ids.
	 */
	private boolean 						dbStatus 				= false;
	private int								dbIndex					= 0;
	private String							dbMemoId 				= "";
	private String							dbEdText 				= "";

	/**
	 * Reset at the start of every event handled by moveLayoutTouchListener and set only on
	 * ACTION_MOVE, so it is true when the latest event was a move.
	 */
	private boolean 						moveEditStatus 			= false;
	
	/**
	 * Id of the window whose text the delayed save writes. It is set on ACTION_DOWN in both touch
	 * listeners, by the eraser's yes button and by any submenu choice.
	 */
	private String 							dbEditId 				= "";
	/**
	 * The intent from the latest onStartCommand call; layoutDestroy passes it to stopService when
	 * the last window closes.
	 */
	private Intent							pIntent;
	/**
	 * Shared animation objects. The right animation plays when the submenu opens, the left one
	 * plays when it closes and hides it through pageAnimationListener, and the alpha animation
	 * fades the newest window's intro overlay.
	 */
	private Animation						listViewLeftAnim, listViewRightAnim, introAlphaAnim;
	private GestureDetector 				gestureDetector;
	private DisplayMetrics 					displayMetrics;
	
	/**
	 * introLayoutId names the window whose intro overlay the shared fade hides when it ends;
	 * nowLayoutId is the newest window, which the add button dims before building another. Both
	 * are set only in onLayoutSetting.
	 */
	private String 							introLayoutId, nowLayoutId;
	/**
	 * Every open window keyed by its layout id, which is also the memoid column of its database
	 * row and the memo id of its submenu rows.
	 */
	private HashMap<String, LayoutVO> 		layoutMap;
	private LayoutStyleVO 					layoutStyleVo;
	private LayoutVO 						backLayoutVo;
	private DBHandler	 					dbhandler;
	/**
	 * Reused value object for each delayed save; only dbEditUpdate fills it.
	 */
	private DBMemoVO						mvo;
	private int 							sdkVersion;
	private Notification					mNotification;

	/**
	 * Notification id passed to startForeground, which requires a non-zero id.
	 */
	public static final int SERVICE_STATUS	= 1;
	/**
	 * Action that the notification button's PendingIntent sends back to this service;
	 * handleCommand matches it to save every memo and exit.
	 */
	public static final String CLOSENOTIINTENT = "closeNotiIntent";
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		// The service enters the foreground with its notification before any memo window is built.
		showNotification();
		layoutMap = new HashMap<String, MemosService.LayoutVO>();
		// One detector serves all windows; moveLayoutTouchListener feeds it events only while the
		// touched window is minimized to its icon.
		gestureDetector = new GestureDetector(this, new gestureTapConfirm());

		listViewLeftAnim = AnimationUtils.loadAnimation(this, R.anim.animation_submenu_left);
		listViewRightAnim= AnimationUtils.loadAnimation(this, R.anim.animation_submenu_right);
		// Only the closing animation gets the page listener, so the submenu overlay is hidden only
		// after the closing animation has played out.
		AnimationListener animationListener = new pageAnimationListener();
		listViewLeftAnim.setAnimationListener(animationListener);
		introAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.animation_intro_alpha);
		AnimationListener introAnimationListener = new introAnimationListener();
		introAlphaAnim.setAnimationListener(introAnimationListener);
		sdkVersion = Build.VERSION.SDK_INT;
		// LayoutStyleVO reads its sizes, colors and strings from resources in its field
		// initializers, so it must exist before onLayoutSetting or setLayerShadow run.
		layoutStyleVo = new LayoutStyleVO();
		displayMetrics = new DisplayMetrics();
		mvo = new DBMemoVO();
		// This handler serves the restore only and is closed at the end of onCreate; later saves
		// and deletes each open their own.
		dbhandler = DBHandler.open(this);
		Cursor cursor = dbhandler.select();
		// An empty table still gives the user one blank window; otherwise each row becomes a
		// window with its stored id, _id and text.
		if (cursor.getCount() == 0){
			onLayoutSetting();
		}else{
			// The loop body reads the cursor's current row before its first moveToNext, so one
			// window is built per row, in cursor order.
			do{
				dbStatus 		= true;
				dbIndex 		= cursor.getInt(cursor.getColumnIndex("_id"));
				
				dbMemoId 		= cursor.getString(cursor.getColumnIndex("memoid"));
				dbEdText 		= cursor.getString(cursor.getColumnIndex("edtext"));
				
				onLayoutSetting();
			}while(cursor.moveToNext());
		}
		dbStatus 				= false;
		cursor.close();
		dbhandler.close();
	}

	
	/**
	 * Resource values read once at construction. getDimension returns pixels for the device
	 * density and the int casts drop any fraction, so 47.9 px becomes 47. The alpha and font
	 * values are read as dimensions too and then used as seek-bar values, with alpha treated as a
	 * percentage.
	 */
	public class LayoutStyleVO {
		private int buttonWidthSize 					= (int) getResources().getDimension(R.dimen.BUTTON_WIDTH_SIZE);
		private int buttonHeightSize 				= (int) getResources().getDimension(R.dimen.BUTTON_HEIGHT_SIZE);
		private int seekbarWidthSize 				= (int) getResources().getDimension(R.dimen.SEEKBAR_WIDTH_SIZE);
		private int listviewWidthSize 				= (int) getResources().getDimension(R.dimen.LISTVIEW_WIDTH_SIZE);
		private int fontSize 					= (int) getResources().getDimension(R.dimen.FONT_SIZE);
		private int fontMax 						= (int) getResources().getDimension(R.dimen.FONT_MAX);
		private int textMax	 					= (int) getResources().getDimension(R.dimen.TEXT_MAX);
		private int layoutWidthSize 				= (int) getResources().getDimension(R.dimen.LAYOUT_WIDTH_SIZE);
		private int layoutHeightSize 				= (int) getResources().getDimension(R.dimen.LAYOUT_HEIGHT_SIZE);
		private int layoutWidthMinSize 				= (int) getResources().getDimension(R.dimen.LAYOUT_WIDTH_MIN_SIZE);
		private int layoutHeightMinSize 				= (int) getResources().getDimension(R.dimen.LAYOUT_HEIGHT_MIN_SIZE);
		/**
		 * Seek-bar scale for window opacity: full opacity puts the bar at this value and the
		 * window alpha at 0.01 times it.
		 */
		private int alphaMax 					= (int) getResources().getDimension(R.dimen.ALPHA_MAX);
		/**
		 * Dimmed level for windows that lose focus. It is applied only to a window sitting exactly
		 * at alphaMax, so an opacity the user chose on the bar is left alone.
		 */
		private int alphaOutsideMin 				= (int) getResources().getDimension(R.dimen.ALPHA_OUTSIDE_MIN);
		private int iconWidthSize 					= (int) getResources().getDimension(R.dimen.ICON_WIDTH_SIZE);
		private int iconHeightSize 				= (int) getResources().getDimension(R.dimen.ICON_HEIGHT_SIZE);
		
		private int allIconWidthSize 				= (int) getResources().getDimension(R.dimen.ALL_ICON_WIDTH_SIZE);
		private int allIconHeightSize 				= (int) getResources().getDimension(R.dimen.ALL_ICON_HEIGHT_SIZE);
		
		/**
		 * Window size while minimized to the icon; the allIcon sizes replace these while the
		 * collapse-all mode is on.
		 */
		private int iconLayWidthSize 				= (int) getResources().getDimension(R.dimen.ICON_LAYOUT_WIDTH_SIZE);
		private int iconLayHeightSize 				= (int) getResources().getDimension(R.dimen.ICON_LAYOUT_HEIGHT_SIZE);
		
		private int allIconLayWidthSize 				= (int) getResources().getDimension(R.dimen.ALL_ICON_LAYOUT_WIDTH_SIZE);
		private int allIconLayHeightSize 				= (int) getResources().getDimension(R.dimen.ALL_ICON_LAYOUT_HEIGHT_SIZE);
		
		/**
		 * Size of the blank image placed between the yes and no buttons of both dialogs.
		 */
		private int emptySize 						= (int) getResources().getDimension(R.dimen.EMPTY_SIZE);
		private int alertWidthSize 					= (int) getResources().getDimension(R.dimen.ALERT_WIDTH_SIZE);
		private int alertHeightSize 					= (int) getResources().getDimension(R.dimen.ALERT_HEIGHT_SIZE);
		private int alertTextSize 					= (int) getResources().getDimension(R.dimen.ALERT_TEXT_SIZE);
		private int bgCornerRadius 					= (int) getResources().getDimension(R.dimen.BACKGROUND_CORNER_RADIUS);
		
		/**
		 * Color strings for the shadowed backgrounds, passed to setLayerShadow or
		 * Color.parseColor, which throws IllegalArgumentException for a string that is not a valid
		 * color.
		 */
		private String backgroundLayoutColor 			= getResources().getString(R.string.BACKGROUND_LAYOUT_COLOR);
		private String backgroundEdittextLayoutColor 	= getResources().getString(R.string.BACKGROUND_EDITTEXT_LAYOUT_COLOR);
		private String backgroundSeekbarLayoutColor 	= getResources().getString(R.string.BACKGROUND_SEEKBAR_LAYOUT_COLOR); 
		private String backgroundListViewLayoutColor 	= getResources().getString(R.string.BACKGROUND_LISTVIEW_LAYOUT_COLOR);
		private String backgroundAlertLayoutColor 	= getResources().getString(R.string.BACKGROUND_ALERT_LAYOUT_COLOR);
		private String backgroundIntroLayoutColor 	= getResources().getString(R.string.BACKGROUND_INTRO_LAYOUT_COLOR);
		
		private String fontColor 								= getResources().getString(R.string.FONT_COLOR);
		/**
		 * Submenu titles; submenuItemClickListener picks its action by comparing the clicked
		 * item's title with these, so the four strings must differ from each other.
		 */
		private String submenuItemClear 						= getResources().getString(R.string.SUBMENU_ITEM_CLEAR);
		private String submenuItemShare 						= getResources().getString(R.string.SUBMENU_ITEM_SHARE);
		private String submenuItemCopy 						= getResources().getString(R.string.SUBMENU_ITEM_COPY);
		private String submenuItemPaste 						= getResources().getString(R.string.SUBMENU_ITEM_PASTE);
		
		private String appName 									= getResources().getString(R.string.app_name);
		private String appText 									= getResources().getString(R.string.app_text);	
		
		private String alertCloseText 								= getResources().getString(R.string.ALERT_CLOSE_TEXT);	
		private String alertEraserText 								= getResources().getString(R.string.ALERT_ERASER_TEXT);
		
		public String getFontColor() {
			return fontColor;
		}

		public String getSubmenuItemPaste() {
			return submenuItemPaste;
		}
		
		public String getSubmenuItemCopy() {
			return submenuItemCopy;
		}
		
		public String getSubmenuItemShare() {
			return submenuItemShare;
		}
		
		public String getSubmenuItemClear() {
			return submenuItemClear;
		}

		public String getBackgroundIntroLayoutColor() {
			return backgroundIntroLayoutColor;
		}

		public String getBackgroundAlertLayoutColor() {
			return backgroundAlertLayoutColor;
		}
		
		public String getBackgroundListViewLayoutColor() {
			return backgroundListViewLayoutColor;
		}

		public String getBackgroundSeekbarLayoutColor() {
			return backgroundSeekbarLayoutColor;
		}

		public String getBackgroundEdittextLayoutColor() {
			return backgroundEdittextLayoutColor;
		}

		public String getBackgroundLayoutColor() {
			return backgroundLayoutColor;
		}
		
		public int getAllIconLayWidthSize() {
			return allIconLayWidthSize;
		}

		public int getAllIconLayHeightSize() {
			return allIconLayHeightSize;
		}

		public int getBgCornerRadius() {
			return bgCornerRadius;
		}

		public int getAlertTextSize() {
			return alertTextSize;
		}

		public int getAlertHeightSize() {
			return alertHeightSize;
		}

		public int getAlertWidthSize() {
			return alertWidthSize;
		}

		public int getEmptySize() {
			return emptySize;
		}

		public int getAllIconWidthSize() {
			return allIconWidthSize;
		}

		public int getAllIconHeightSize() {
			return allIconHeightSize;
		}

		public int getIconHeightSize() {
			return iconHeightSize;
		}

		public int getIconWidthSize() {
			return iconWidthSize;
		}

		public int getLayoutHeightMinSize() {
			return layoutHeightMinSize;
		}

		public int getLayoutWidthMinSize() {
			return layoutWidthMinSize;
		}

		public String getAppText() {
			return appText;
		}

		public int getAlphaOutsideMin() {
			return alphaOutsideMin;
		}

		public int getAlphaMax() {
			return alphaMax;
		}

		public int getIconLayWidthSize() {
			return iconLayWidthSize;
		}

		public int getIconLayHeightSize() {
			return iconLayHeightSize;
		}

		public int getFontMax() {
			return fontMax;
		}

		public int getTextMax() {
			return textMax;
		}

		public int getFontSize() {
			return fontSize;
		}

		public int getLayoutHeightSize() {
			return layoutHeightSize;
		}

		public int getLayoutWidthSize() {
			return layoutWidthSize;
		}

		public String getAppName() {
			return appName;
		}

		public int getButtonWidthSize() {
			return buttonWidthSize;
		}

		public int getButtonHeightSize() {
			return buttonHeightSize;
		}

		public int getListviewWidthSize() {
			return listviewWidthSize;
		}

		public int getSeekbarWidthSize() {
			return seekbarWidthSize;
		}
		
		public String getAlertCloseText() {
			return alertCloseText;
		}
		
		public String getAlertEraserText() {
			return alertEraserText;
		}
	}
	
	/**
	 * Builds one memo window and shows it: the view tree, its listeners, a LayoutVO holding the
	 * views the listeners need, and a TYPE_PHONE window added through the WindowManager. In
	 * restore mode the stored id, _id and text are reused and the intro overlay is hidden;
	 * otherwise the id is new and the row is created by the first save. Every call also makes the
	 * new window the current target and starts the shared intro fade on it.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings({ "deprecation", "unused" })
	@SuppressLint({ "SimpleDateFormat", "NewApi", "ClickableViewAccessibility" })
	private void onLayoutSetting() {

		final Calendar c = Calendar.getInstance();
		// Ids are "M" followed by the 14-digit local time down to the second, so they sort by
		// creation time and double as the memoid key in the database.
		String	daytime	 		= "M"+new SimpleDateFormat("yyyyMMddHHmmss").format(c.getTime());
		
		if (dbStatus == true){
			daytime				= dbMemoId;
		}
		//최상위레이아웃
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(10, 10, 10, 10);
		linearLayout.setGravity(Gravity.TOP);
		// Each shadowed background gets its own LayerDrawable from setLayerShadow; the SDK check
		// uses setBackgroundDrawable below API 16 and setBackground from API 16 on, a pattern
		// repeated for every shadowed layout below.
		LayerDrawable linearLayoutShadow = setLayerShadow(layoutStyleVo.getBackgroundLayoutColor());
		if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
		{
			linearLayout.setBackgroundDrawable(linearLayoutShadow);
		}
		else
		{
			linearLayout.setBackground(linearLayoutShadow);
		}
		//------------------------------------------------------
		
		//하단 메모수정 레이아웃
		FrameLayout frameLay = new FrameLayout(this);
		frameLay.setPadding(0, 0, 0, 0);
		FrameLayout.LayoutParams frameLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//---------------------
		
		//상위 메뉴 및 버튼, 메모장 배그라운드 레이아웃
		LinearLayout linearInLay = new LinearLayout(this);
		linearInLay.setOrientation(LinearLayout.VERTICAL);
		linearInLay.setPadding(0, 0, 0, 0);
		linearInLay.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams linearInLayLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//-----------------------------------------------------
		
		//메모장, 버튼 배경 레이아웃
		LinearLayout linearBackTempLay = new LinearLayout(this);
		linearBackTempLay.setBackgroundColor(Color.TRANSPARENT);
		linearBackTempLay.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams linearBackTempLayLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//----------------------
		
		LinearLayout linearBackLay = new LinearLayout(this);
		linearBackLay.setOrientation(LinearLayout.VERTICAL);
		linearBackLay.setBackgroundColor(Color.TRANSPARENT);
		linearBackLay.setPadding(10, 10, 10, 0);
		linearBackLay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL); 
		// The memo body starts at the configured layout size; a resize drag swaps these
		// LayoutParams for new ones built from the finger position.
		LinearLayout.LayoutParams linearBackLayLp = new LinearLayout.LayoutParams(layoutStyleVo.getLayoutWidthSize(), layoutStyleVo.getLayoutHeightSize());
		
		//버튼 레이아웃
		LinearLayout buttonLinearLayout = new LinearLayout(this);
		buttonLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLinearLayout.setPadding(0, 0, 0, 2);
		buttonLinearLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//------------------------------------------------------
		
		//왼쪽 버튼 레이아웃
		LinearLayout leftBtnLay = new LinearLayout(this);
		leftBtnLay.setOrientation(LinearLayout.HORIZONTAL);
		leftBtnLay.setPadding(0, 0, 0, 0);
		leftBtnLay.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams leftBtnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//----------------
		
		//오른쪽 버튼 레이아웃
		LinearLayout rightBtnLay = new LinearLayout(this);
		rightBtnLay.setOrientation(LinearLayout.HORIZONTAL);
		rightBtnLay.setPadding(0, 0, 0, 0);
		rightBtnLay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams rightBtnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//----------------
		
		ImageView addBtn = new ImageView(this);
		addBtn.setImageResource(R.drawable.add_btn);
		addBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		
		ImageView smallBtn = new ImageView(this);
		smallBtn.setImageResource(R.drawable.small_btn);
		smallBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		
		ImageView lockBtn = new ImageView(this);
		lockBtn.setImageResource(R.drawable.fix_btn);
		lockBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		
		ImageView closeBtn = new ImageView(this);
		closeBtn.setImageResource(R.drawable.close_btn);
		closeBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		//------------------------------------------------------------------------
		
		//메모장, 배경
		LinearLayout edTextBox = new LinearLayout(this);
		edTextBox.setOrientation(LinearLayout.VERTICAL);
		edTextBox.setBackgroundColor(Color.parseColor(layoutStyleVo.getBackgroundEdittextLayoutColor()));
		edTextBox.setPadding(10, 10, 10, 10);
		LinearLayout.LayoutParams edTextBoxLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		ScrollView scrollVw = new ScrollView(this);
		scrollVw.setBackgroundColor(Color.TRANSPARENT);
		scrollVw.setScrollbarFadingEnabled(false);
		LinearLayout.LayoutParams scrollVwLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The editor is inflated from XML and then given its background, gravity, size, padding
        // and colors in code.
        @SuppressLint("InflateParams")
		EditText edText = (EditText)inflater.inflate(R.layout.service_edittext, null);
			
		edText.setBackgroundColor(Color.TRANSPARENT);
		edText.setGravity(Gravity.TOP);
		// FONT_SIZE is also the font bar's starting progress, and bar changes call setTextSize
		// with the raw progress, so the bar's value and the text size stay equal.
		edText.setTextSize(layoutStyleVo.getFontSize());
		edText.setPadding(0, 0, 0, 0);
		edText.setTextColor(Color.parseColor(layoutStyleVo.getFontColor()));
		edText.setHintTextColor(Color.parseColor(layoutStyleVo.getFontColor()));
		
		if (dbStatus == true){
			edText.setText(dbEdText);
		}
		
		//메모장, 하단 버튼들
		LinearLayout bottomBtnLay = new LinearLayout(this);
		bottomBtnLay.setOrientation(LinearLayout.HORIZONTAL);
		bottomBtnLay.setPadding(10, 10, 10, 10);
		bottomBtnLay.setBackgroundColor(Color.TRANSPARENT);
		bottomBtnLay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams bottomBtnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//--------------------
		
		//왼쪽 버튼 레이아웃
		LinearLayout leftBottomLay = new LinearLayout(this);
		leftBottomLay.setOrientation(LinearLayout.HORIZONTAL);
		leftBottomLay.setPadding(0, 0, 0, 0);
		leftBottomLay.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		leftBottomLay.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams leftBottomLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//----------------
				
		//오른쪽 버튼 레이아웃
		LinearLayout rightBottomLay = new LinearLayout(this);
		rightBottomLay.setOrientation(LinearLayout.HORIZONTAL);
		rightBottomLay.setPadding(0, 0, 0, 0);
		rightBottomLay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rightBottomLay.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams rightBottomLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//----------------
		
		ImageView subBtn = new ImageView(this);
		subBtn.setImageResource(R.drawable.submenu_btn);
		subBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		ImageView alphaBtn = new ImageView(this);
		alphaBtn.setImageResource(R.drawable.alpha_btn);
		alphaBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		ImageView fontBtn = new ImageView(this);
		fontBtn.setImageResource(R.drawable.font_btn);
		fontBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		ImageView resizeBtn = new ImageView(this);
		resizeBtn.setImageResource(R.drawable.resize_btn);
		resizeBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		//------------------------------------------------------------------------
		
		//알파, 폰트사이즈 조절바 레이아웃
		LinearLayout linearPopLay = new LinearLayout(this);
		linearPopLay.setBackgroundColor(Color.TRANSPARENT);
		// Bottom padding of one button height keeps the seek-bar panels above the bottom button
		// row.
		linearPopLay.setPadding(10, 0, 0, layoutStyleVo.getButtonHeightSize());
		linearPopLay.setGravity(Gravity.LEFT|Gravity.BOTTOM);
		LinearLayout.LayoutParams linearPopLayLp 	= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//------------------------------------------------------
		
		//seekbar 전체 레이아웃
		FrameLayout allSeekLay = new FrameLayout(this);
		allSeekLay.setBackgroundColor(Color.TRANSPARENT);
		allSeekLay.setPadding(5, 5, 5, 5);
		FrameLayout.LayoutParams allSeekLp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//------------------------------------------------------
		
		//알파 레이아웃 전체
		LinearLayout seekBarAlphaLay = new LinearLayout(this);
		seekBarAlphaLay.setBackgroundColor(Color.TRANSPARENT);
		seekBarAlphaLay.setPadding(0, 0, 0, 0);
		seekBarAlphaLay.setGravity(Gravity.LEFT|Gravity.BOTTOM);
		LinearLayout.LayoutParams seekBarAlphaLayLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LayerDrawable seekBarAlphaShadow 						= setLayerShadow(layoutStyleVo.getBackgroundSeekbarLayoutColor());

		if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
		{
			seekBarAlphaLay.setBackgroundDrawable(seekBarAlphaShadow); 
		}
		else
		{
			seekBarAlphaLay.setBackground(seekBarAlphaShadow); 
		}
		//-------------
		
		//Alpha조절
		SeekBar seekBarAlpha = new SeekBar(this);
		ViewGroup.LayoutParams alphaLp = new ViewGroup.LayoutParams(layoutStyleVo.getSeekbarWidthSize(), ViewGroup.LayoutParams.MATCH_PARENT);
		seekBarAlpha.setLayoutParams(alphaLp);
		// A new window's bar starts at full opacity; its window params keep their default alpha
		// until the bar or a dimming step changes it.
		seekBarAlpha.setMax(layoutStyleVo.getAlphaMax());
		seekBarAlpha.setProgress(layoutStyleVo.getAlphaMax());
		//-------------
		
		//폰트 레이아웃 전체
		LinearLayout seekBarFontLay = new LinearLayout(this);
		seekBarFontLay.setBackgroundColor(Color.TRANSPARENT);
		seekBarFontLay.setPadding(0, 0, 0, 0);
		seekBarFontLay.setGravity(Gravity.LEFT|Gravity.BOTTOM);
		LinearLayout.LayoutParams seekBarFontLayLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LayerDrawable seekBarFontShadow 						= setLayerShadow(layoutStyleVo.getBackgroundSeekbarLayoutColor());

		if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
		{
			seekBarFontLay.setBackgroundDrawable(seekBarFontShadow); 
		}
		else
		{
			seekBarFontLay.setBackground(seekBarFontShadow); 
		}
		//-------------
		
		//폰트조절
		SeekBar seekBarFont = new SeekBar(this);
		ViewGroup.LayoutParams fontLp = new ViewGroup.LayoutParams(layoutStyleVo.getSeekbarWidthSize(), ViewGroup.LayoutParams.MATCH_PARENT);
		seekBarFont.setLayoutParams(fontLp);
		seekBarFont.setMax(layoutStyleVo.getFontMax());
		seekBarFont.setProgress(layoutStyleVo.getFontSize());
		//-------------
		
		//submenu 레이아웃 전체
		LinearLayout linearPageLay = new LinearLayout(this);
		linearPageLay.setBackgroundColor(Color.TRANSPARENT);
		linearPageLay.setPadding(0, 0, 0, 0);
		linearPageLay.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams linearPageLayLp 	= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//-------------
		
		//submenu 레이아웃
		LinearLayout listViewSubMenuLay = new LinearLayout(this);
		listViewSubMenuLay.setBackgroundColor(Color.TRANSPARENT);
		listViewSubMenuLay.setGravity(Gravity.LEFT|Gravity.TOP);
		LinearLayout.LayoutParams listViewSubMenuLayLp = new LinearLayout.LayoutParams(layoutStyleVo.getListviewWidthSize(), LinearLayout.LayoutParams.MATCH_PARENT);
		LayerDrawable listViewSubMenuShadow = setLayerShadow(layoutStyleVo.getBackgroundListViewLayoutColor());

		if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
		{
			listViewSubMenuLay.setBackgroundDrawable(listViewSubMenuShadow); 
		}
		else
		{
			listViewSubMenuLay.setBackground(listViewSubMenuShadow); 
		}
		//-------------
		
		//submenu listview 생성
		ArrayList<listViewItemVO> listitems = new ArrayList<listViewItemVO>();
		// Each row carries this window's id, because one item listener serves every window and
		// finds the target through layoutMap by that id.
		listitems.add(new listViewItemVO(R.drawable.clear_btn, layoutStyleVo.getSubmenuItemClear(), daytime));
		listitems.add(new listViewItemVO(R.drawable.share_btn, layoutStyleVo.getSubmenuItemShare(), daytime));
		listitems.add(new listViewItemVO(R.drawable.copy_btn, layoutStyleVo.getSubmenuItemCopy(), daytime));
		listitems.add(new listViewItemVO(R.drawable.paste_btn, layoutStyleVo.getSubmenuItemPaste(), daytime));
		listViewAdapter adapter = new listViewAdapter(this, listitems);
		ListView listvwMenu = new ListView(this);
		listvwMenu.setPadding(10, 0, 10, 0);
		listvwMenu.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));
		listvwMenu.setAdapter(adapter);
		listvwMenu.setOnItemClickListener(submenuItemClickListener);
		//-------------
	
		//intro layout 전체
		LinearLayout introLay = new LinearLayout(this);
		// The intro overlay fills the whole frame, so it hides and blocks everything under it
		// until the fade ends.
		introLay.setBackgroundColor(Color.WHITE);
		introLay.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams introLayLp 	= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LayerDrawable introShadow = setLayerShadow(layoutStyleVo.getBackgroundIntroLayoutColor());

		if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
		{
			introLay.setBackgroundDrawable(introShadow); 
		}
		else
		{
			introLay.setBackground(introShadow); 
		}
		
		ImageView imgIntroView = new ImageView(this);
		imgIntroView.setImageResource(R.drawable.b_icon);
		imgIntroView.setMaxWidth(layoutStyleVo.getIconWidthSize());
		imgIntroView.setMaxHeight(layoutStyleVo.getIconHeightSize());
		//-------------
		
		//close Alert layout 전체
		LinearLayout closeAlertLay = new LinearLayout(this);
		// Full-size transparent layer under the close dialog; a touch on it that no button takes
		// cancels the dialog.
		closeAlertLay.setBackgroundColor(Color.TRANSPARENT);
		closeAlertLay.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams closeAlertLayLp 	= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//-------------
		//close Alert layout 확인 메시지 레이아웃
		LinearLayout closeAlertMsgLay = new LinearLayout(this);
		closeAlertMsgLay.setBackgroundColor(Color.TRANSPARENT);
		closeAlertMsgLay.setGravity(Gravity.CENTER);
		closeAlertMsgLay.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams closeAlertMsgLayLp 	= new LinearLayout.LayoutParams(layoutStyleVo.getAlertWidthSize(), layoutStyleVo.getAlertHeightSize());
		LayerDrawable closeAlertShadow = setLayerShadow(layoutStyleVo.getBackgroundAlertLayoutColor());

		if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
		{
			closeAlertMsgLay.setBackgroundDrawable(closeAlertShadow); 
		}
		else
		{
			closeAlertMsgLay.setBackground(closeAlertShadow); 
		}
		
		LinearLayout closeAlertBtnLay = new LinearLayout(this);
		closeAlertBtnLay.setBackgroundColor(Color.TRANSPARENT);
		closeAlertBtnLay.setGravity(Gravity.CENTER);
		closeAlertBtnLay.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams closeAlertBtnLayLp 	= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextView textAlert = new TextView(this);
		textAlert.setText(layoutStyleVo.getAlertCloseText());
		textAlert.setTextSize(layoutStyleVo.getAlertTextSize());
		textAlert.setGravity(Gravity.CENTER);
		
		ImageView closeYesBtn = new ImageView(this);
		closeYesBtn.setImageResource(R.drawable.alerty_btn);
		closeYesBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		ImageView closeEmptyImg = new ImageView(this);
		closeEmptyImg.setImageResource(R.drawable.empty_30);
		closeEmptyImg.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getEmptySize(),layoutStyleVo.getEmptySize()));
		ImageView closeNoBtn = new ImageView(this);
		closeNoBtn.setImageResource(R.drawable.alertn_btn);
		closeNoBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));	
		//-------------
		
		//eraser Alert layout 전체
		LinearLayout eraserAlertLay = new LinearLayout(this);
		eraserAlertLay.setBackgroundColor(Color.TRANSPARENT);
		eraserAlertLay.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams eraserAlertLayLp 	= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//-------------
		//eraser Alert layout 확인 메시지 레이아웃
		LinearLayout eraserAlertMsgLay = new LinearLayout(this);
		eraserAlertMsgLay.setBackgroundColor(Color.TRANSPARENT);
		eraserAlertMsgLay.setGravity(Gravity.CENTER);
		eraserAlertMsgLay.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams eraserAlertMsgLayLp 	= new LinearLayout.LayoutParams(layoutStyleVo.getAlertWidthSize(), layoutStyleVo.getAlertHeightSize());
		LayerDrawable eraserAlertShadow = setLayerShadow(layoutStyleVo.getBackgroundAlertLayoutColor());

		if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
		{
			eraserAlertMsgLay.setBackgroundDrawable(eraserAlertShadow); 
		}
		else
		{
			eraserAlertMsgLay.setBackground(eraserAlertShadow); 
		}
		
		LinearLayout eraserAlertBtnLay = new LinearLayout(this);
		eraserAlertBtnLay.setBackgroundColor(Color.TRANSPARENT);
		eraserAlertBtnLay.setGravity(Gravity.CENTER);
		eraserAlertBtnLay.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams eraserAlertBtnLayLp 	= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextView eraserTextAlert = new TextView(this);
		eraserTextAlert.setText(layoutStyleVo.getAlertEraserText());
		eraserTextAlert.setTextSize(layoutStyleVo.getAlertTextSize());
		eraserTextAlert.setGravity(Gravity.CENTER);

		ImageView eraserYesBtn = new ImageView(this);
		eraserYesBtn.setImageResource(R.drawable.alerty_btn);
		eraserYesBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		ImageView eraserEmptyImg = new ImageView(this);
		eraserEmptyImg.setImageResource(R.drawable.empty_30);
		eraserEmptyImg.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getEmptySize(),layoutStyleVo.getEmptySize()));
		ImageView eraserNoBtn = new ImageView(this);
		eraserNoBtn.setImageResource(R.drawable.alertn_btn);
		eraserNoBtn.setLayoutParams(new LinearLayout.LayoutParams(layoutStyleVo.getButtonWidthSize(),layoutStyleVo.getButtonHeightSize()));
		//-------------
		
		//아이콘 layout
		ImageView imgIconView = new ImageView(this);
		// The icon sits hidden in the frame; the small button swaps it with the memo body and
		// shrinks the window to icon size.
		imgIconView.setImageResource(R.drawable.s_icon);
		imgIconView.setAdjustViewBounds(true);
		imgIconView.setMaxWidth(layoutStyleVo.getIconWidthSize());
		imgIconView.setMaxHeight(layoutStyleVo.getIconHeightSize());
		imgIconView.setVisibility(View.INVISIBLE);
		//------------------------------------------------------
		
		//리스너 설정
		addBtn.setOnClickListener(addBtnClickListener);
		// The listeners are shared fields, so every window reacts through the same code and the
		// LayoutVO tags set below tell them which window was touched. resizeBtn gets no listener:
		// a resize is detected from the touch position on the root view.
		smallBtn.setOnClickListener(smallBtnClickListener);
		closeBtn.setOnClickListener(closeBtnClickListener);
		subBtn.setOnClickListener(subMenuBtnClickListener);
		lockBtn.setOnClickListener(edTextLockBtnClickListener);
		alphaBtn.setOnClickListener(alphaSizeBtnClickListener);
		fontBtn.setOnClickListener(fontSizeBtnClickListener);
		
		// The root, scroll view and editor all start with the move listener; the lock button
		// switches the scroll view and editor to edTextLayoutTouchListener and back.
		linearLayout.setOnTouchListener(moveLayoutTouchListener);
		scrollVw.setOnTouchListener(moveLayoutTouchListener);
		edText.setOnTouchListener(moveLayoutTouchListener);
		edText.setOnLongClickListener(moveLayoutLongListener);
		edText.addTextChangedListener(edTextChangedListener);
		seekBarAlpha.setOnSeekBarChangeListener(seekBarAlphaChangeListener);
		seekBarFont.setOnSeekBarChangeListener(seekBarFontChangeListener);
		linearPopLay.setOnTouchListener(linearPopLayoutTouchListener);
		linearPageLay.setOnTouchListener(linearPageLayoutTouchListener);
		introLay.setOnTouchListener(introLayoutTouchListener);
		
		closeAlertLay.setOnTouchListener(closeAlertTouchListener);
		closeYesBtn.setOnClickListener(closeAlertYesBtnClickListener);
		closeNoBtn.setOnClickListener(closeAlertNoBtnClickListener);

		eraserAlertLay.setOnTouchListener(eraserAlertTouchListener);
		eraserYesBtn.setOnClickListener(eraserAlertYesBtnClickListener);
		eraserNoBtn.setOnClickListener(eraserAlertNoBtnClickListener);
		//-------------
		
		//상단 레이아웃
		scrollVw.addView(edText);
		// The editor sits in a ScrollView inside the colored box, which with the top button row
		// forms linearBackLay. That sits in linearBackTempLay so a resize can replace its
		// LayoutParams, and the bottom button row follows it in linearInLay.
		edTextBox.addView(scrollVw,scrollVwLp);
		leftBtnLay.addView(addBtn);
		leftBtnLay.addView(smallBtn);
		leftBtnLay.addView(lockBtn);
		rightBtnLay.addView(closeBtn);
		buttonLinearLayout.addView(leftBtnLay,leftBtnLp);
		buttonLinearLayout.addView(rightBtnLay,rightBtnLp);
		leftBottomLay.addView(subBtn);
		leftBottomLay.addView(alphaBtn);
		leftBottomLay.addView(fontBtn);
		rightBottomLay.addView(resizeBtn);
		bottomBtnLay.addView(leftBottomLay,leftBottomLp);
		bottomBtnLay.addView(rightBottomLay,rightBottomLp);
		linearBackLay.addView(buttonLinearLayout,buttonLp);
		linearBackLay.addView(edTextBox,edTextBoxLp);
		linearBackTempLay.addView(linearBackLay,linearBackLayLp);
		linearInLay.addView(linearBackTempLay,linearBackTempLayLp);
		linearInLay.addView(bottomBtnLay,bottomBtnLp);
		//------------------------------------------------------
		
		//중간 레이아웃
		seekBarAlphaLay.addView(seekBarAlpha);
		// Both seek-bar panels, their overlay and the submenu start hidden; the alpha, font and
		// submenu buttons reveal them.
		seekBarAlphaLay.setVisibility(View.INVISIBLE);
		seekBarFontLay.addView(seekBarFont);
		seekBarFontLay.setVisibility(View.INVISIBLE);
		allSeekLay.addView(seekBarFontLay,seekBarFontLayLp);
		allSeekLay.addView(seekBarAlphaLay,seekBarAlphaLayLp);
		linearPopLay.addView(allSeekLay,allSeekLp);
		linearPopLay.setVisibility(View.INVISIBLE);
		listViewSubMenuLay.addView(listvwMenu);
		listViewSubMenuLay.setVisibility(View.INVISIBLE);
		linearPageLay.addView(listViewSubMenuLay,listViewSubMenuLayLp);
		linearPageLay.setVisibility(View.INVISIBLE);
		
		closeAlertBtnLay.addView(closeYesBtn);
		closeAlertBtnLay.addView(closeEmptyImg);
		closeAlertBtnLay.addView(closeNoBtn);
		closeAlertMsgLay.addView(textAlert);
		closeAlertMsgLay.addView(closeAlertBtnLay,closeAlertBtnLayLp);
		closeAlertLay.addView(closeAlertMsgLay,closeAlertMsgLayLp);
		closeAlertLay.setVisibility(View.INVISIBLE);
		
		eraserAlertBtnLay.addView(eraserYesBtn);
		eraserAlertBtnLay.addView(eraserEmptyImg);
		eraserAlertBtnLay.addView(eraserNoBtn);
		eraserAlertMsgLay.addView(eraserTextAlert);
		eraserAlertMsgLay.addView(eraserAlertBtnLay,eraserAlertBtnLayLp);
		eraserAlertLay.addView(eraserAlertMsgLay,eraserAlertMsgLayLp);
		eraserAlertLay.setVisibility(View.INVISIBLE);
		//-------------
 
		//아이콘
		introLay.addView(imgIntroView);
		// Restored windows skip the intro overlay; the fade is still started on it below, and its
		// end handler hides it again and clears introStatus.
		if (dbStatus == true){
			introLay.setVisibility(View.GONE);
		}
		
		// Children added later draw on top in the FrameLayout, so the dialogs lie over the intro,
		// the intro over the icon, and the icon, submenu and seek bars over the memo body.
		frameLay.addView(linearInLay,linearInLayLp);
		frameLay.addView(linearPopLay,linearPopLayLp);
		frameLay.addView(linearPageLay,linearPageLayLp);
		frameLay.addView(imgIconView);
		frameLay.addView(introLay,introLayLp);
		frameLay.addView(closeAlertLay,closeAlertLayLp);
		frameLay.addView(eraserAlertLay,eraserAlertLayLp);
		linearLayout.addView(frameLay,frameLp);
		//------------------------------------------------------
		
		//전체 설정 및 윈도우 추가
		WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		// TYPE_PHONE draws above other apps. FLAG_NOT_TOUCH_MODAL passes touches outside the
		// window to whatever lies below, and FLAG_WATCH_OUTSIDE_TOUCH reports them as
		// ACTION_OUTSIDE so the window can dim itself and give up focus.
		WindowManager.LayoutParams wmParam = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT 
			);

		// Top-left gravity makes wmParam.x and y the window's offset from the screen's top-left
		// corner, the values the drag code moves and optimizePosition clamps.
		wmParam.gravity = Gravity.LEFT | Gravity.TOP;
		// With ADJUST_PAN the window content is panned instead of resized when the soft keyboard
		// opens.
		wmParam.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;

		LayoutVO lvo = new LayoutVO();
		lvo.setLayoutId(daytime);
		// A new memo keeps index 0 until dbEditUpdate inserts its row and writes the generated _id
		// back into this LayoutVO.
		if (dbStatus == true){
			lvo.setIndex(dbIndex);
		}else{
			lvo.setIndex(0);
		}
		
		lvo.setLinearLayout(linearLayout); 
		lvo.setWindowManager(windowManager); 
		lvo.setWmParam(wmParam);
		lvo.setLinearBackTempLay(linearBackTempLay);
		lvo.setLinearBackLay(linearBackLay);
		lvo.setSeekBarAlphaLay(seekBarAlphaLay);
		lvo.setSeekBarAlpha(seekBarAlpha);
		lvo.setLinearPopLay(linearPopLay);
		lvo.setLinearInLay(linearInLay);
		lvo.setImgIconView(imgIconView);
		lvo.setEdText(edText);
		lvo.setSeekBarFontLay(seekBarFontLay);
		lvo.setSeekBarFont(seekBarFont);
		lvo.setListViewSubMenuLay(listViewSubMenuLay);
		lvo.setScrollVw(scrollVw);
		lvo.setLinearPageLay(linearPageLay);
		lvo.setIntroLay(introLay);
		lvo.setCloseAlertLay(closeAlertLay);
		lvo.setEraserAlertLay(eraserAlertLay);
		lvo.setImgScrollFixView(lockBtn);
		
		// Every view whose listener looks up its window gets the same LayoutVO as tag; a listener
		// attached to an untagged view would pass null to setBackLayoutVo, which then throws.
		smallBtn.setTag(lvo);
		closeBtn.setTag(lvo);
		edText.setTag(lvo);
		scrollVw.setTag(lvo);
		linearLayout.setTag(lvo);
		alphaBtn.setTag(lvo);
		fontBtn.setTag(lvo);
		linearPopLay.setTag(lvo);
		seekBarAlpha.setTag(lvo);
		seekBarFont.setTag(lvo);
		linearPageLay.setTag(lvo);
		subBtn.setTag(lvo);
		imgIconView.setTag(lvo);
		lockBtn.setTag(lvo);
		
		closeAlertLay.setTag(lvo);
		eraserAlertLay.setTag(lvo);
		closeAlertMsgLay.setTag(lvo);
		eraserAlertMsgLay.setTag(lvo);
		closeYesBtn.setTag(lvo);
		closeNoBtn.setTag(lvo);
		eraserYesBtn.setTag(lvo);
		eraserNoBtn.setTag(lvo);
	
		// The newest window becomes the intro target, the window the add button dims next, and the
		// current target for the shared fields.
		introLayoutId = daytime;
		nowLayoutId = daytime;
		layoutMap.put(daytime, lvo);
		
		this.backLayoutVo = lvo;
		this.backWindowManager = windowManager;
		this.backWmParam = wmParam;
		
		// Adding the view shows the window; the intro fade starts right after, and the add button
		// stays locked until it ends when it was the add button that got here.
		windowManager.addView(linearLayout, wmParam);
		introLay.startAnimation(introAlphaAnim);
	}
	
	@SuppressLint("NewApi")
	private OnSeekBarChangeListener seekBarAlphaChangeListener = new OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// 변할때
			setBackLayoutVo((LayoutVO)seekBar.getTag());
			// This runs for user drags and for every setProgress call from the dimming code, which
			// is how those calls also apply the new alpha. Values below 10 become 20: a drag to 5
			// gives progress 20 and alpha 0.2, and the setProgress call re-enters this method with
			// 20.
			if(progress < 10)
			{
				progress = 20;
				backLayoutVo.getSeekBarAlpha().setProgress(progress);
			}
			
			//-----------------
			float percent = 0.01f * progress;
			// Alpha is the progress as a fraction, so 75 gives 0.75; updateViewLayout applies it
			// to the current target's window.
			backWmParam.alpha = percent;
			backWindowManager.updateViewLayout(backLayoutVo.getLinearLayout(), backWmParam);
			// Any change made through the bar counts as the user's own level, so the window is no
			// longer marked as dimmed by focus loss.
			backLayoutVo.setLayoutAlphaStatus(false);
		}
	};
	
	@SuppressLint("NewApi")
	private OnSeekBarChangeListener seekBarFontChangeListener = new OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// 변할때
			setBackLayoutVo((LayoutVO)seekBar.getTag());
			// The text size follows the bar's progress one to one, in the unit setTextSize uses by
			// default.
			backLayoutVo.getEdText().setTextSize(progress);
		}
	};
	
	private OnLongClickListener moveLayoutLongListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			// Returning true consumes the long press, so after a move the editor's own long-press
			// handling does not run; after a still press it runs as usual.
			return moveEditStatus;
		}
	};
	
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener moveLayoutTouchListener = new OnTouchListener() {
		
		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			//MotionEvent.ACTION_DOWN : 손가락을 눌렀을때의 이벤트를 말한다.
			//MotionEvent.ACTION_UP : 손가락을 눌렀다가 땔때의 이벤트를 말한다.
			//MotionEvent.ACTION_MOVE : 눌른 상태에서 손가락이 움직일때의 이벤트를 말한다.
			//MotionEvent.ACTION_CANCEL : 이벤트를 취소할때 발생하게 된다.
			//MotionEvent.ACTION_OUTSIDE : 윈도우 바깥 영역을 터치했을때의 이벤트를 말한다.
			moveEditStatus = false;
			
			// Every handler first calls setBackLayoutVo. The backLayoutVo, backWindowManager and
			// backWmParam fields are shared by all memo windows, so they must point at the window
			// that owns the touched view before anything else reads them.
			setBackLayoutVo((LayoutVO)v.getTag());
			
			// Only a minimized window passes events to the gesture detector; when the detector
			// reports an event handled, dragging and focus changes are skipped for that event.
			if(backLayoutVo.getImgIconView().getVisibility() == View.VISIBLE){
				if(gestureDetector.onTouchEvent(event)){
					return true;
				}
			}
			
			// A window dimmed by another window's focus returns to full opacity on its first
			// touch; the setProgress call runs the alpha listener, whose updateViewLayout pushes
			// the new alpha to the screen.
			if(backLayoutVo.getLayoutAlphaStatus() == true){
				backLayoutVo.getSeekBarAlpha().setProgress(layoutStyleVo.getAlphaMax());
				backLayoutVo.getWmParam().alpha = 0.01f * layoutStyleVo.getAlphaMax();
				backLayoutVo.setLayoutAlphaStatus(false);
			}
			
			switch(event.getAction()){//타입을 알아낸다.
			case MotionEvent.ACTION_DOWN:
				// The pressed window becomes the one whose edits the delayed save writes.
				dbEditId = backLayoutVo.getLayoutId();
				//메모장을 직접 누른 경우에만 포커스를 허용
				if(v.getClass().getSimpleName().equals("EditText")){
					// Reached only when the touched view's simple class name is exactly EditText;
					// a press on the scroll view or the root turns focus off in the else branch so
					// the keyboard stays closed.
					backLayoutVo.getEdText().setFocusable(true);
					backLayoutVo.getEdText().setFocusableInTouchMode(true);
				}else{
					backLayoutVo.getEdText().setFocusable(false);
					backLayoutVo.getEdText().setFocusableInTouchMode(false);
				}
				
				// Restores touchable, focusable flags in case an earlier outside touch set
				// FLAG_NOT_FOCUSABLE; without this the editor could not take the keyboard again.
				backLayoutVo.getWmParam().flags = 
						WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | 
						WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
				backLayoutVo.getWindowManager().updateViewLayout(backLayoutVo.getLinearLayout(), backLayoutVo.getWmParam());
				
				// Every other memo window is dimmed to the outside alpha and marked with
				// layoutAlphaStatus, so that its next touch restores full opacity. The pressed
				// window is known by dbEditId, as each setProgress re-points backLayoutVo.
				if(layoutMap.size() > 1){
					for(String key : layoutMap.keySet()){
						if(!key.equals(dbEditId)){
							LayoutVO lvo = layoutMap.get(key);
							lvo.getSeekBarAlpha().setProgress(layoutStyleVo.getAlphaOutsideMin());
							lvo.getWmParam().alpha = 0.01f * layoutStyleVo.getAlphaOutsideMin();	
							lvo.setLayoutAlphaStatus(true);
						}
					}
				}
				
				setBackLayoutVo((LayoutVO)v.getTag());
				
				//사이즈 변경인지 판별
				if((event.getX() >= backLayoutVo.getLinearLayout().getWidth() - (layoutStyleVo.getButtonWidthSize())) &&
					(event.getX() <= backLayoutVo.getLinearLayout().getWidth()) &&
					(event.getY() >= backLayoutVo.getLinearLayout().getHeight() - (layoutStyleVo.getButtonHeightSize())) &&
					(event.getY() <= backLayoutVo.getLinearLayout().getHeight()) ){
					
					// The resize zone is the bottom-right square of one button size on the root
					// view: a 400 by 500 root with 48 by 48 buttons accepts x from 352 to 400 and
					// y from 452 to 500.
					resizeStatus = true;
					
					// A minimized window never resizes; its presses in that corner start a drag
					// instead.
					if(backLayoutVo.getImgIconView().getVisibility() == View.VISIBLE){
						resizeStatus = false;
					}
					
				}else{
					resizeStatus = false;
				}
				//---
				setMaxPosition(); 
				// Bounds are taken from the window's size at each press, so a window resized by
				// the previous drag is clamped with its new size.
				START_X = event.getRawX();
				START_Y = event.getRawY();
				PREV_X = backWmParam.x;
				PREV_Y = backWmParam.y;
				break;
			case MotionEvent.ACTION_MOVE:
				// Marks the gesture as a move, which makes the long-click listener consume a long
				// press.
				moveEditStatus = true;
				setBackLayoutVo((LayoutVO)v.getTag());
				if(resizeStatus == true){
					//사이즈 변경인 경우
					int nowX = (int) event.getX();
					int nowY = (int) event.getY();
					
					// The body takes the touch point, relative to the touched view, as its new
					// size, with the configured minimums as a floor: a touch at (120, 900) with a
					// 200 px minimum width gives 200 by 900.
					if(layoutStyleVo.getLayoutWidthMinSize() > nowX){
						nowX = layoutStyleVo.getLayoutWidthMinSize();
					}
					
					if(layoutStyleVo.getLayoutHeightMinSize() > nowY){
						nowY = layoutStyleVo.getLayoutHeightMinSize();
					}
					
					LinearLayout.LayoutParams linearBackLayLp = new LinearLayout.LayoutParams(nowX, nowY);
					// Removing linearBackLay and adding it back with the new LayoutParams applies
					// the size; the window, which wraps its content, is laid out again around it.
					backLayoutVo.getLinearBackTempLay().removeView(backLayoutVo.getLinearBackLay());
					backLayoutVo.getLinearBackTempLay().addView(backLayoutVo.getLinearBackLay(), linearBackLayLp);
	
				}else{
					//이동인 경우
					int moveX = (int) (event.getRawX() - START_X);
					int moveY = (int) (event.getRawY() - START_Y);
					
					// New position is the press-time position plus the finger's offset: PREV_X
					// 100, START_X 300 and raw x 340 give x 140 before clamping.
					backWmParam.x = PREV_X + moveX;
					backWmParam.y = PREV_Y + moveY;
					
					// An offset under 10 px on both axes still counts as a tap and leaves the
					// editor focusable; a larger move turns focus off so a drag does not bring up
					// the keyboard.
					if(moveX < 10 && moveX > -10 && moveY < 10 && moveY > -10){
					}else{
						backLayoutVo.getEdText().setFocusable(false);
						backLayoutVo.getEdText().setFocusableInTouchMode(false);
					}
	
					// Clamping runs before updateViewLayout, so the window never reaches the
					// screen outside the bounds set at the press.
					optimizePosition();
					backWindowManager.updateViewLayout(backLayoutVo.getLinearLayout(), backWmParam);
				}
				break;
				
			case MotionEvent.ACTION_OUTSIDE:
				
				// Only a window at full opacity is dimmed here, so a level the user chose on the
				// bar is kept; the mark makes its next touch restore full opacity.
				if(backLayoutVo.getSeekBarAlpha().getProgress() == layoutStyleVo.getAlphaMax()){
					backLayoutVo.getSeekBarAlpha().setProgress(layoutStyleVo.getAlphaOutsideMin());
					backLayoutVo.getWmParam().alpha = 0.01f * layoutStyleVo.getAlphaOutsideMin();
					backLayoutVo.setLayoutAlphaStatus(true);
				}

				// NOT_FOCUSABLE hands keyboard focus back to the app below; a non-focusable window
				// already lets outside touches pass, so NOT_TOUCH_MODAL is not needed here.
				backLayoutVo.getWmParam().flags = 
						WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | 
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				backLayoutVo.getWindowManager().updateViewLayout(backLayoutVo.getLinearLayout(), backLayoutVo.getWmParam());
				
				break;
			}
			// Returning false leaves the event to the view itself, so the editor still places its
			// cursor and the scroll view still scrolls.
			return false;
		}
	};
	
	/**
	 * Used by the editor and scroll view while the lock is on. It keeps the opacity, focus and
	 * flag handling of the move listener but never drags, resizes or feeds the gesture detector,
	 * and a press always lets the editor take focus.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener edTextLayoutTouchListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					setBackLayoutVo((LayoutVO)v.getTag());
					
					if(backLayoutVo.getLayoutAlphaStatus() == true){
						backLayoutVo.getSeekBarAlpha().setProgress(layoutStyleVo.getAlphaMax());
						backLayoutVo.getWmParam().alpha = 0.01f * layoutStyleVo.getAlphaMax();
						backLayoutVo.setLayoutAlphaStatus(false);
					}
					
					switch(event.getAction()){//타입을 알아낸다.
					case MotionEvent.ACTION_DOWN:

						dbEditId = backLayoutVo.getLayoutId();
						backLayoutVo.getEdText().setFocusable(true);
						backLayoutVo.getEdText().setFocusableInTouchMode(true);
						
						backLayoutVo.getWmParam().flags = 
								WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | 
								WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
						backLayoutVo.getWindowManager().updateViewLayout(backLayoutVo.getLinearLayout(), backLayoutVo.getWmParam());
						
						if(layoutMap.size() > 1){
							for(String key : layoutMap.keySet()){
								if(!key.equals(dbEditId)){
									LayoutVO lvo = layoutMap.get(key);
									lvo.getSeekBarAlpha().setProgress(layoutStyleVo.getAlphaOutsideMin());
									lvo.getWmParam().alpha = 0.01f * layoutStyleVo.getAlphaOutsideMin();	
									lvo.setLayoutAlphaStatus(true);
								}
							}
						}
						
						setBackLayoutVo((LayoutVO)v.getTag());
						
						break;
					case MotionEvent.ACTION_OUTSIDE:
						if(backLayoutVo.getSeekBarAlpha().getProgress() == layoutStyleVo.getAlphaMax()){
							backLayoutVo.getSeekBarAlpha().setProgress(layoutStyleVo.getAlphaOutsideMin());
							backLayoutVo.getWmParam().alpha = 0.01f * layoutStyleVo.getAlphaOutsideMin();
							backLayoutVo.setLayoutAlphaStatus(true);
						}
						backLayoutVo.getWmParam().flags = 
								WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | 
								WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
						backLayoutVo.getWindowManager().updateViewLayout(backLayoutVo.getLinearLayout(), backLayoutVo.getWmParam());
						break;
				}
				return false;
			}
	};
	
	// 하나의 색상값에 대해서 그림자가 있는 LayerDrawable을 만들어 주는 메소드.
	private LayerDrawable setLayerShadow(String color) 
	{
		// Five fixed shadow layers come first and the caller's color last; the insets set below
		// shrink each layer by 2 px more on every side, so the earlier layers show as a soft edge
		// around the fill.
		int[] colors1 	= new int[] { 
				Color.parseColor("#10464646"),
				Color.parseColor("#10464646")};
		GradientDrawable shape1 = new GradientDrawable(Orientation.TOP_BOTTOM, colors1);
		shape1.setCornerRadius(layoutStyleVo.getBgCornerRadius());
		shape1.setStroke(0, 0);

		int[] colors2 	= new int[] { 
				Color.parseColor("#30464646"),
				Color.parseColor("#30464646")};
		GradientDrawable shape2 = new GradientDrawable(Orientation.TOP_BOTTOM, colors2);
		shape2.setCornerRadius(layoutStyleVo.getBgCornerRadius());
		shape2.setStroke(0, 0);
		
		int[] colors3 	= new int[] { 
				Color.parseColor("#60464646"),
				Color.parseColor("#60464646")};
		GradientDrawable shape3 = new GradientDrawable(Orientation.TOP_BOTTOM, colors3);
		shape3.setCornerRadius(layoutStyleVo.getBgCornerRadius());
		shape3.setStroke(0, 0);
		
		int[] colors4 	= new int[] { 
				Color.parseColor("#80464646"),
				Color.parseColor("#80464646")};
		GradientDrawable shape4 = new GradientDrawable(Orientation.TOP_BOTTOM, colors4);
		shape4.setCornerRadius(layoutStyleVo.getBgCornerRadius());
		shape4.setStroke(0, 0);
		
		int[] colors5 	= new int[] { 
				Color.parseColor("#464646"),
				Color.parseColor("#464646") };
		GradientDrawable shape5 = new GradientDrawable(Orientation.TOP_BOTTOM, colors5);
		shape5.setCornerRadius(layoutStyleVo.getBgCornerRadius());
		shape5.setStroke(0, 0);
		
		int[] colors6 	= new int[] { 
				Color.parseColor(color),
				Color.parseColor(color) };
		// The fill uses the caller's color string; Color.parseColor throws
		// IllegalArgumentException for a malformed one.
		GradientDrawable shape6 = new GradientDrawable(Orientation.TOP_BOTTOM, colors6);
		shape6.setCornerRadius(layoutStyleVo.getBgCornerRadius());

		Drawable[] sd = { shape1, shape2, shape3, shape4, shape5, shape6 };
		LayerDrawable sdl = new LayerDrawable(sd);
		// Layer i is inset 2*i px on every side, so layer 3 sits 6 px in and the fill, layer 5, 10
		// px in; the root's 10 px padding keeps its content on the fill.
		sdl.setLayerInset(0, 0, 0, 0, 0);
		sdl.setLayerInset(1, 2, 2, 2, 2);
		sdl.setLayerInset(2, 4, 4, 4, 4);
		sdl.setLayerInset(3, 6, 6, 6, 6);
		sdl.setLayerInset(4, 8, 8, 8, 8);
		sdl.setLayerInset(5, 10, 10, 10, 10);
		return sdl;
	}

	
	/**
	 * Rows show only the item icon; the title stays in the item object for the click listener to
	 * compare.
	 */
	private class listViewAdapter extends ArrayAdapter<listViewItemVO>{
		private final Context context;
		private final ArrayList<listViewItemVO> modelsArrayList;
		
		public listViewAdapter(Context context, ArrayList<listViewItemVO> modelsArrayList) {
			super(context, R.layout.service_menuitem, modelsArrayList);
			
			this.context = context;
			this.modelsArrayList = modelsArrayList;
		}
		
		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
		    // A fresh row is inflated on each call, with the parent given for its layout params
		    // but not attached.
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    @SuppressLint("InflateParams")
			View rowView = inflater.inflate(R.layout.service_menuitem, parent, false);
		    ImageView imageView = (ImageView) rowView.findViewById(R.id.item_icon);
			
		    imageView.setImageResource(modelsArrayList.get(position).getIcon());
		    
		    return rowView;
		}	
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener linearPopLayoutTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A touch on the overlay background that no seek bar takes hides both panels and the
			// overlay; returning true keeps it from reaching the memo underneath.
			setBackLayoutVo((LayoutVO)v.getTag());
			invisibleLinearPopLay();
			
			return true;
		}
	};
	
	private OnClickListener addBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			// Ignored while the previous window's intro fade runs. The newest window is dimmed
			// first, then onLayoutSetting builds the new one and makes it the current target.
			if(introStatus == false){
				setNotAlphaTouchLayout(nowLayoutId);
				onLayoutSetting();
				introStatus = true;
			}
			
		}
	};
	
	private OnClickListener edTextLockBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			// Toggles the scroll view and editor between the move listener and the editor-only
			// listener and swaps the lock icon; the root keeps the move listener, so the window
			// can still be dragged by its frame.
			if(backLayoutVo.getEdTextLockStatus() == false){
				backLayoutVo.getImgScrollFixView().setImageResource(R.drawable.fix_up);
				backLayoutVo.getScrollVw().setOnTouchListener(edTextLayoutTouchListener);
				backLayoutVo.getEdText().setOnTouchListener(edTextLayoutTouchListener);
				backLayoutVo.setEdTextLockStatus(true);
			}else if(backLayoutVo.getEdTextLockStatus() == true){
				backLayoutVo.getImgScrollFixView().setImageResource(R.drawable.fix_btn);
				backLayoutVo.getScrollVw().setOnTouchListener(moveLayoutTouchListener);
				backLayoutVo.getEdText().setOnTouchListener(moveLayoutTouchListener);
				backLayoutVo.setEdTextLockStatus(false);
			}
		}
	};
	
	private OnClickListener smallBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			
			// The body is hidden rather than removed, so its size and text come back on the single
			// tap that restores it; setting the window params to the icon layout size is what
			// shrinks the window, and gestureSingleTap sets WRAP_CONTENT back.
			backLayoutVo.getLinearInLay().setVisibility(View.INVISIBLE);
			backLayoutVo.getImgIconView().setVisibility(View.VISIBLE);
			
			//-----------------
			backWmParam.width = layoutStyleVo.getIconLayWidthSize();
			backWmParam.height = layoutStyleVo.getIconLayHeightSize();
			backWindowManager.updateViewLayout(backLayoutVo.getLinearLayout(), backWmParam);
		}
	};
	
	private OnClickListener closeBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			
			// Only shows the dialog; the yes button closes the window, and the no button or a
			// touch on the dialog layer hides it again.
			backLayoutVo.getCloseAlertLay().setVisibility(View.VISIBLE);
		}
	};
	
	private OnClickListener closeAlertYesBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			
			// Removes the window, its map entry and its row; afterwards the current-target fields
			// are null until the next listener sets them.
			layoutDestroy();
		}
	};
	
	private OnClickListener closeAlertNoBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			
			backLayoutVo.getCloseAlertLay().setVisibility(View.INVISIBLE);
		}
	};
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener closeAlertTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			setBackLayoutVo((LayoutVO)v.getTag());
			
			// A touch on the dialog layer that no button takes cancels the dialog.
			backLayoutVo.getCloseAlertLay().setVisibility(View.INVISIBLE);
			
			return true;
		}
	};
	private OnClickListener eraserAlertYesBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			// Setting dbEditId first makes the text watcher's delayed save write the emptied text
			// to this window's row.
			dbEditId = backLayoutVo.getLayoutId();
			
			// Clearing the text fires afterTextChanged, which schedules that save.
			backLayoutVo.getEdText().setText("");
			backLayoutVo.getEraserAlertLay().setVisibility(View.INVISIBLE);
		}
	};
	
	private OnClickListener eraserAlertNoBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			backLayoutVo.getEraserAlertLay().setVisibility(View.INVISIBLE);
		}
	};
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener eraserAlertTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			setBackLayoutVo((LayoutVO)v.getTag());
			
			backLayoutVo.getEraserAlertLay().setVisibility(View.INVISIBLE);
			
			return true;
		}
	};
	
	private OnClickListener subMenuBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			
			// Shows the page overlay, plays the opening animation on the list and turns editor
			// focus off while the submenu is open.
			visibleLinearPageLay();
			backLayoutVo.getListViewSubMenuLay().startAnimation(listViewRightAnim);
			backLayoutVo.getListViewSubMenuLay().setVisibility(View.VISIBLE);
			backLayoutVo.getEdText().setFocusable(false);	
			backLayoutVo.getEdText().setFocusableInTouchMode(false);
		}
	};
	
	
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	private OnTouchListener linearPageLayoutTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			setBackLayoutVo((LayoutVO)v.getTag());
			
			// Only the closing animation starts here; pageAnimationListener hides the page and
			// list when it ends, for whichever window is then the current target.
			backLayoutVo.getListViewSubMenuLay().startAnimation(listViewLeftAnim);
			return true;
		}
	};
	
	
	@SuppressLint("NewApi")
	private OnItemClickListener submenuItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			
			@SuppressWarnings("unchecked")
			listViewItemVO itemValue = (listViewItemVO) adapterView.getItemAtPosition(position);
			
			// The item's memo id leads back to its window, since this listener serves every
			// window; an id no longer in layoutMap would make setBackLayoutVo throw.
			setBackLayoutVo(layoutMap.get(itemValue.getMemoId()));
			dbEditId = backLayoutVo.getLayoutId();

			// The action is chosen by matching the item's title against the four submenu strings.
			if(itemValue.getTitle().equals(layoutStyleVo.getSubmenuItemClear())){
				backLayoutVo.getEraserAlertLay().setVisibility(View.VISIBLE);
			}else if(itemValue.getTitle().equals(layoutStyleVo.getSubmenuItemShare())){
				
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, layoutStyleVo.getAppName());
				intent.putExtra(Intent.EXTRA_TEXT, backLayoutVo.getEdText().getText().toString());

				// FLAG_ACTIVITY_NEW_TASK is needed because the chooser starts from a service, not
				// an activity; the resolveActivity check skips sharing when no app accepts plain
				// text instead of letting startActivity throw.
				Intent chooser = Intent.createChooser(intent, layoutStyleVo.getAppName());
		        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(chooser);
				}		
				
				
			}else if(itemValue.getTitle().equals(layoutStyleVo.getSubmenuItemCopy())){
				
				// API 11 and later use the content clipboard with a plain-text clip; older
				// versions fall back to the text clipboard. Both copy the whole memo.
				if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
					android.content.ClipData clip = android.content.ClipData.newPlainText("text/plain",backLayoutVo.getEdText().getText());
					clipboard.setPrimaryClip(clip);
				}else{
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(backLayoutVo.getEdText().getText());
				}		
			}else if(itemValue.getTitle().equals(layoutStyleVo.getSubmenuItemPaste())){
				if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					if (clipboard.hasPrimaryClip() == true) {
						// Only the first clip item is pasted, turned into text by coerceToText and
						// inserted at the selection start, ahead of any selected text rather than
						// replacing it.
						android.content.ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
						int start = backLayoutVo.getEdText().getSelectionStart();
						backLayoutVo.getEdText().getText().insert(start, item.coerceToText(getApplicationContext()).toString());
					}		
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					if (clipboard.hasText() == true) {
						int start = backLayoutVo.getEdText().getSelectionStart();
						backLayoutVo.getEdText().getText().insert(start, clipboard.getText().toString());
					}			
				}	
			}
			
			// Every choice closes the submenu with the closing animation.
			backLayoutVo.getListViewSubMenuLay().startAnimation(listViewLeftAnim);
		}
	};
	
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener introLayoutTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Swallows every touch while the intro overlay is showing, so no control under it
			// responds.
			return true;
		}
	};
	
	private OnClickListener alphaSizeBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			
			// Shows the overlay, then the alpha panel; the font button does the same for its own
			// panel, and a touch on the overlay background hides both.
			visibleLinearPopLay();
			backLayoutVo.getSeekBarAlphaLay().setVisibility(View.VISIBLE);
		}
	};
	
	private OnClickListener fontSizeBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			setBackLayoutVo((LayoutVO)v.getTag());
			
			visibleLinearPopLay();
			backLayoutVo.getSeekBarFontLay().setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * One watcher instance is shared by every editor, so it cannot tell which editor changed; the
	 * save targets the window named by dbEditId instead.
	 */
	private TextWatcher edTextChangedListener = new TextWatcher() {
		
		// 텍스트가 변경 될때마다 호출 된다.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			
		}
		
		// 텍스트 변경 되기전에 호출 된다.
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		}
		
		// Replaced on every change, since a cancelled Timer can no longer schedule tasks; being
		// shared, a change in any window cancels the save still pending from another.
		private Timer timer = new Timer();
		private final long DELAY = 200; // Milliseconds
		@Override
		public void afterTextChanged(Editable s) {
			
			// An empty dbEditId means no window has been touched, cleared or given a submenu choice
			// since start-up, so there is no memo to save yet. The comparison is by reference, so
			// only the same "" literal object matches.
			if (dbEditId == null || dbEditId == ""){
				return ;
			}
			
			timer.cancel();
			timer = new Timer();
			// Debounce: each change cancels the pending save and schedules a new one, so the
			// database write runs only once typing pauses for DELAY (200 ms). The task hands the
			// save to the UI thread, which owns the views, the window map and dbhandler.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							dbEditUpdate();
						}
					});
				}
			}, DELAY);
		}
	};
	
	/**
	 * Writes the memo named by dbEditId: while the window's index is 0 it inserts, then reads back
	 * the new _id by memoid so later saves update that row; otherwise it updates. A handler is
	 * opened and closed per call, and dbEditId must name a window still in layoutMap, or the first
	 * get returns null and throws.
	 */
	private void dbEditUpdate(){
		
		// All three values are keyed by dbEditId, the id of the window last pressed, cleared or
		// given a submenu choice, that is, the window whose text changed.
		mvo.setIndex(layoutMap.get(dbEditId).getIndex());
		mvo.setMemoid(dbEditId);
		mvo.setEdtext(layoutMap.get(dbEditId).getEdText().getText().toString());
		
		dbhandler = DBHandler.open(getApplicationContext());
		
		if (mvo.getIndex() == 0){
			dbhandler.insert(mvo);
			// The new _id is read from the cursor returned for this memoid, at the cursor's
			// current position.
			Cursor csr = dbhandler.memoSelect(mvo.getMemoid());
			int index = csr.getInt(csr.getColumnIndex("_id"));
			layoutMap.get(dbEditId).setIndex(index);
			csr.close();
		}else{
			dbhandler.update(mvo);
		}
		
		dbhandler.close();
	}
	
	/**
	 * Returning null means clients cannot bind; the service works only through start intents.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	
	/**
	 * A single tap is reported only once the double-tap timeout passes without a second tap, so a
	 * double tap never also restores the window.
	 */
	private class gestureTapConfirm extends GestureDetector.SimpleOnGestureListener {
	    @Override
	    public boolean onSingleTapConfirmed(MotionEvent e) { // SingleTap 시 처리
	    	// While collapse-all is on, single taps do nothing; only another double tap ends it.
	    	if(allCloseStatus == false){
	    		gestureSingleTap();
	    	}
            return true;
	    }
	    
	    @Override
	    public boolean onDoubleTap(MotionEvent e) { // DoubleTap 시 처리
	    	
	        gestureDoubleTap();
	        
	        return true;
	    }
	}
	
	/**
	 * Toggles collapse-all from the current target's icon. Turning it on gives that icon the large
	 * image and sizes and makes every other window's root view invisible while its window stays
	 * added; turning it off restores the small icon and sizes and shows the others again.
	 */
	private void gestureDoubleTap(){
		if(allCloseStatus == false){
        	backLayoutVo.getImgIconView().setImageResource(R.drawable.b_icon);
    		//-----------------
    		backWmParam.width = layoutStyleVo.getAllIconLayWidthSize();
    		backWmParam.height = layoutStyleVo.getAllIconLayHeightSize();
    		backLayoutVo.getImgIconView().setMaxWidth(layoutStyleVo.getAllIconWidthSize());
        	backLayoutVo.getImgIconView().setMaxHeight(layoutStyleVo.getAllIconHeightSize());
    		backWindowManager.updateViewLayout(backLayoutVo.getLinearLayout(), backWmParam);   
    		
    		if(layoutMap.size() > 1){
    			for(String key : layoutMap.keySet()){
    				if(!key.equals(backLayoutVo.getLayoutId())){
    					LayoutVO s_lvo = layoutMap.get(key);
    					
    					s_lvo.getLinearLayout().setVisibility(View.INVISIBLE);
    				}
    			}
    		}
    		
    		allCloseStatus = true;
        }else{
        	backLayoutVo.getImgIconView().setImageResource(R.drawable.s_icon);
    		//-----------------
    		backWmParam.width = layoutStyleVo.getIconLayWidthSize();
    		backWmParam.height = layoutStyleVo.getIconLayHeightSize();
    		backLayoutVo.getImgIconView().setMaxWidth(layoutStyleVo.getIconWidthSize());
        	backLayoutVo.getImgIconView().setMaxHeight(layoutStyleVo.getIconHeightSize());
    		backWindowManager.updateViewLayout(backLayoutVo.getLinearLayout(), backWmParam);   
    		
    		if(layoutMap.size() > 1){
    			for(String key : layoutMap.keySet()){
    				if(!key.equals(backLayoutVo.getLayoutId())){
    					LayoutVO s_lvo = layoutMap.get(key);
    					
    					s_lvo.getLinearLayout().setVisibility(View.VISIBLE);
    				}
    			}
    		}
    		
        	allCloseStatus = false;
        }
	}
	
	/**
	 * Restores a minimized window: body visible, icon hidden, and the window back to WRAP_CONTENT
	 * so it takes the body's size again.
	 */
	private void gestureSingleTap(){
		backLayoutVo.getImgIconView().setVisibility(View.INVISIBLE);
		backLayoutVo.getLinearInLay().setVisibility(View.VISIBLE);
		
		//-----------------
		backWmParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
		backWmParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
		backWindowManager.updateViewLayout(backLayoutVo.getLinearLayout(), backWmParam);
	}
	
	@SuppressLint("NewApi")
	private void showNotification() {
		// Tapping the notification opens MainActivity; the button in its custom layout starts this
		// service with CLOSENOTIINTENT, which onStartCommand hands to handleCommand.
		Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
		
		// The PendingIntent to launch our activity if the user selects this notification
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, 0);
		
		mNotification = new Notification.Builder(getApplicationContext()).setContentIntent(contentIntent).setSmallIcon(R.drawable.ic_launcher).setAutoCancel(false).build();
		
		RemoteViews mContentViews = new RemoteViews(getPackageName(), R.layout.service_notification);
		
		Intent intent = new Intent(CLOSENOTIINTENT);
		intent.setComponent(new ComponentName(getApplicationContext(), MemosService.class));
		PendingIntent deleteIntent = PendingIntent.getService(getApplicationContext(), 0, intent, 0);
		
		mContentViews.setOnClickPendingIntent(R.id.noti_button, deleteIntent);
		mNotification.contentView = mContentViews;
		
		// FLAG_ONGOING_EVENT keeps the user from clearing the notification while the service runs.
		mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
		
		// Send the notification.
		startForeground(SERVICE_STATUS, mNotification);
	}
	
	/**
	 * Saves every open window's text through update, each value object carrying only memo id and
	 * text, then stops the service and removes the notification. It then asks the system to kill
	 * this package's background processes and ends the process with System.exit(0).
	 */
	@SuppressWarnings("unchecked")
	public void notiDestroy(Intent intent){
		
		dbhandler = DBHandler.open(this);
		if(layoutMap.size() > 0){
			for(String key : layoutMap.keySet()){
				DBMemoVO dbvo = new DBMemoVO();
				dbvo.setMemoid(layoutMap.get(key).getLayoutId());
				dbvo.setEdtext(layoutMap.get(key).getEdText().getText().toString());
				
				dbhandler.update(dbvo);
			}
		}
		dbhandler.close();
		
		stopService(intent);
		stopForeground(true); //true : 노티도 없어지게, false 노티삭제X
		
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(getPackageName());
		System.exit(0);
		
	}
	
	@SuppressWarnings("deprecation")
	public void layoutDestroy(){

		// Removal order: the map entry, the database row, then the window. The current-target
		// fields are nulled afterwards, so any handler must call setBackLayoutVo again before use.
		layoutMap.remove(backLayoutVo.getLayoutId());
		
		dbhandler = DBHandler.open(this);
		dbhandler.memoDelete(backLayoutVo.getLayoutId());
		dbhandler.close();
		
		// The window is removed only while the LayoutVO still holds its root view.
		if(backLayoutVo.getLinearLayout() != null){
			System.gc();
			backWindowManager.removeView(backLayoutVo.getLinearLayout());
			
			backLayoutVo 			= null;
			backWindowManager 		= null;
			backWmParam 			= null;
		}

		// When the last window closes, the service stops itself with the intent from the latest
		// onStartCommand.
		if(layoutMap.size() == 0){
			stopService(pIntent);
		}
	}
	
	private void setMaxPosition() {
		// Bounds are display size minus window size: a 1080 px wide display and a 400 px wide
		// window give MAX_X 680.
		backWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
		MAX_X = displayMetrics.widthPixels - backLayoutVo.getLinearLayout().getWidth();
		MAX_Y = displayMetrics.heightPixels - backLayoutVo.getLinearLayout().getHeight();	
	}
	
	private void optimizePosition() {
		
		// Upper bounds apply before lower ones, so a window larger than the display, with a
		// negative bound, ends at 0: MAX_X of -50 first sets x to -50, then to 0.
		if(backWmParam.x > MAX_X){
			backWmParam.x = MAX_X;
		}
		
		if(backWmParam.y > MAX_Y){
			backWmParam.y = MAX_Y;
		}
		
		if(backWmParam.x < 0){
			backWmParam.x = 0;
		}
		
		if(backWmParam.y < 0){
			backWmParam.y = 0;
		}
	}
	
	private void setBackLayoutVo(LayoutVO lvo) {
		// All three fields change together; a null lvo throws at getWindowManager after
		// backLayoutVo has already been set to null.
		backLayoutVo 			= lvo;
		backWindowManager 		= backLayoutVo.getWindowManager();
		backWmParam 			= backLayoutVo.getWmParam();
	}
	
	private void invisibleLinearPopLay() {
		// Hides both panels along with the overlay, so the next button press shows only the panel
		// it asks for.
		backLayoutVo.getSeekBarAlphaLay().setVisibility(View.INVISIBLE);
		backLayoutVo.getSeekBarFontLay().setVisibility(View.INVISIBLE);
		backLayoutVo.getLinearPopLay().setVisibility(View.INVISIBLE);
	}
	
	private void visibleLinearPopLay() {
		backLayoutVo.getLinearPopLay().setVisibility(View.VISIBLE);
	}
	
	private void visibleLinearPageLay() {
		backLayoutVo.getLinearPageLay().setVisibility(View.VISIBLE);
	}
	
	private void invisibleLinearPageLay() {
		// Runs when the closing animation ends; hiding the list too means the next opening starts
		// from a hidden list.
		backLayoutVo.getLinearPageLay().setVisibility(View.INVISIBLE);
		backLayoutVo.getListViewSubMenuLay().setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Submenu row data: the icon resource, the title used to pick the action, and the id of the
	 * window the row belongs to.
	 */
	private class listViewItemVO{
		private int icon;
		private String title;
		private String memoId;
		
		public listViewItemVO(int icon,String title,String memoId){
			super();
			this.icon = icon;
			this.title = title;
			this.memoId = memoId;
		}
		
		public String getTitle() {
			return title;
		}
		
		public int getIcon() {
			return icon;
		}
		
		public String getMemoId() {
			return memoId;
		}
	}
	@Override
	@SuppressLint("NewApi")
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){	
		}else{
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			}
		}
        
	}
	
	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Every start overwrites pIntent, including the start sent by the notification button.
		this.pIntent = intent;
		
		// With START_NOT_STICKY the system does not restart the service with a null intent, so
		// intent is expected non-null here; a start without an action only refreshes pIntent.
		if (intent.getAction() != null) {
			handleCommand(intent);
		}
		
		return START_NOT_STICKY;
	}
	
	@SuppressLint("NewApi")
	private void handleCommand(Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		
		if (action != null) {
			if (action.equals(CLOSENOTIINTENT)) {
				disableStatusBar();
				notiDestroy(intent);
			}
		}
	}
	
	private void disableStatusBar() {
		try {
			// Collapses the notification shade by reflection on StatusBarManager, calling collapse
			// below API 17 and collapsePanels from 17 on; any failure is swallowed, so shutdown
			// goes on with the shade left open.
			Object service = getSystemService("statusbar");
			Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
			Method collapse;
			
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				collapse = statusbarManager.getMethod("collapse");
			}
			else {
				collapse = statusbarManager.getMethod("collapsePanels");
			}
			
			collapse.setAccessible(true);
			collapse.invoke(service);
			
		} catch (Exception e) {
			
		}
	}
	
	public void setAlphaTouchLayout(String id){
		try{
		
			// Restores full opacity to the window with this id if it is marked dimmed; a null or
			// unknown id does nothing, and exceptions are swallowed.
			if(id != null && layoutMap.get(id) != null){
				LayoutVO s_lvo = layoutMap.get(id);
				
				if(s_lvo.getLayoutAlphaStatus() == true){
					s_lvo.getSeekBarAlpha().setProgress(layoutStyleVo.getAlphaMax());
					s_lvo.getWmParam().alpha = 0.01f * layoutStyleVo.getAlphaMax();
					s_lvo.setLayoutAlphaStatus(false);
				}
			}
		}catch(Exception e){
			
		}
	}
	
	public void setNotAlphaTouchLayout(String id){
		try{
			
			if(id != null && layoutMap.get(id) != null){
				LayoutVO s_lvo = layoutMap.get(id);
				
				// Dims only a window at full opacity, the same rule an outside touch follows, and
				// marks it so its next touch restores it; setProgress also runs the alpha
				// listener, which pushes the new alpha to the screen.
				if(s_lvo.getSeekBarAlpha().getProgress() == layoutStyleVo.getAlphaMax()){
					s_lvo.getSeekBarAlpha().setProgress(layoutStyleVo.getAlphaOutsideMin());
					s_lvo.getWmParam().alpha = 0.01f * layoutStyleVo.getAlphaOutsideMin();	
					s_lvo.setLayoutAlphaStatus(true);
				}
			}
		}catch(Exception e){
			
		}
	}
	
	private class introAnimationListener implements AnimationListener {

		@Override
		public void onAnimationEnd(Animation arg0) {
			// Hides the intro of introLayoutId, the newest window when the fade ends, and unlocks
			// the add button.
			LayoutVO s_lvo = layoutMap.get(introLayoutId);	
			s_lvo.getIntroLay().setVisibility(View.GONE);
			introStatus = false;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}

	private class pageAnimationListener implements AnimationListener {

		@Override
		public void onAnimationEnd(Animation arg0) {
			// Hides the page overlay and list of the window that is the current target when the
			// closing animation ends.
			invisibleLinearPageLay();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * All views and window state for one memo window. index is the database _id, where 0 means
	 * not yet inserted; layoutAlphaStatus marks a window dimmed by focus moving elsewhere.
	 */
	public class LayoutVO {
		/**
		 * Key in layoutMap, memo id of every submenu row of this window, and memoid of its
		 * database row.
		 */
		String layoutId;
		int index;
		LinearLayout introLay;
		/**
		 * Fixed parent of linearBackLay; a resize removes that child and adds it back with new
		 * LayoutParams.
		 */
		LinearLayout linearBackTempLay;
		LinearLayout linearBackLay;
		LinearLayout seekBarAlphaLay;
		LinearLayout linearPopLay;
		SeekBar seekBarAlpha;
		/**
		 * Root view added to the window manager; removing this view removes the window.
		 */
		LinearLayout linearLayout;
		LinearLayout linearInLay;
		LinearLayout seekBarFontLay;
		LinearLayout listViewSubMenuLay;
		LinearLayout linearPageLay;
		LinearLayout closeAlertLay;
		LinearLayout eraserAlertLay;
		ImageView imgIconView;
		ImageView imgScrollFixView;
		EditText edText;
		ScrollView scrollVw;
		SeekBar seekBarFont;
		WindowManager windowManager;
		/**
		 * The same params object becomes backWmParam while this window is the target, so changes
		 * made through either name reach the same object.
		 */
		WindowManager.LayoutParams wmParam;
		boolean layoutAlphaStatus = false;
		/**
		 * True while the editor and scroll view use edTextLayoutTouchListener instead of the move
		 * listener.
		 */
		boolean edTextLockStatus = false;
		
		public ImageView getImgScrollFixView() {
			return imgScrollFixView;
		}
		public void setImgScrollFixView(ImageView imgScrollFixView) {
			this.imgScrollFixView = imgScrollFixView;
		}
		public LinearLayout getEraserAlertLay() {
			return eraserAlertLay;
		}
		public void setEraserAlertLay(LinearLayout eraserAlertLay) {
			this.eraserAlertLay = eraserAlertLay;
		}
		public LinearLayout getCloseAlertLay() {
			return closeAlertLay;
		}
		public void setCloseAlertLay(LinearLayout closeAlertLay) {
			this.closeAlertLay = closeAlertLay;
		}
		public LinearLayout getIntroLay() {
			return introLay;
		}
		public void setIntroLay(LinearLayout introLay) {
			this.introLay = introLay;
		}
		public ScrollView getScrollVw() {
			return scrollVw;
		}
		public void setScrollVw(ScrollView scrollVw) {
			this.scrollVw = scrollVw;
		}
		public LinearLayout getLinearPageLay() {
			return linearPageLay;
		}
		public void setLinearPageLay(LinearLayout linearPageLay) {
			this.linearPageLay = linearPageLay;
		}
		public LinearLayout getListViewSubMenuLay() {
			return listViewSubMenuLay;
		}
		public void setListViewSubMenuLay(LinearLayout listViewSubMenuLay) {
			this.listViewSubMenuLay = listViewSubMenuLay;
		}
		public SeekBar getSeekBarFont() {
			return seekBarFont;
		}
		public void setSeekBarFont(SeekBar seekBarFont) {
			this.seekBarFont = seekBarFont;
		}
		public LinearLayout getSeekBarFontLay() {
			return seekBarFontLay;
		}
		public void setSeekBarFontLay(LinearLayout seekBarFontLay) {
			this.seekBarFontLay = seekBarFontLay;
		}
		public boolean getEdTextLockStatus() {
			return edTextLockStatus;
		}
		public void setEdTextLockStatus(boolean edTextLockStatus) {
			this.edTextLockStatus = edTextLockStatus;
		}
		public EditText getEdText() {
			return edText;
		}
		public void setEdText(EditText edText) {
			this.edText = edText;
		}
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public boolean getLayoutAlphaStatus() {
			return layoutAlphaStatus;
		}
		public void setLayoutAlphaStatus(boolean layoutAlphaStatus) {
			this.layoutAlphaStatus = layoutAlphaStatus;
		}
		public ImageView getImgIconView() {
			return imgIconView;
		}
		public void setImgIconView(ImageView imgIconView) {
			this.imgIconView = imgIconView;
		}
		public LinearLayout getLinearInLay() {
			return linearInLay;
		}
		public void setLinearInLay(LinearLayout linearInLay) {
			this.linearInLay = linearInLay;
		}
		public LinearLayout getSeekBarAlphaLay() {
			return seekBarAlphaLay;
		}
		public void setSeekBarAlphaLay(LinearLayout seekBarAlphaLay) {
			this.seekBarAlphaLay = seekBarAlphaLay;
		}
		public SeekBar getSeekBarAlpha() {
			return seekBarAlpha;
		}
		public void setSeekBarAlpha(SeekBar seekBarAlpha) {
			this.seekBarAlpha = seekBarAlpha;
		}
		public LinearLayout getLinearBackLay() {
			return linearBackLay;
		}
		public void setLinearBackLay(LinearLayout linearBackLay) {
			this.linearBackLay = linearBackLay;
		}
		public LinearLayout getLinearBackTempLay() {
			return linearBackTempLay;
		}
		public void setLinearBackTempLay(LinearLayout linearBackTempLay) {
			this.linearBackTempLay = linearBackTempLay;
		}
		public LinearLayout getLinearLayout() {
			return linearLayout;
		}
		public void setLinearLayout(LinearLayout linearLayout) {
			this.linearLayout = linearLayout;
		}
		public LinearLayout getLinearPopLay() {
			return linearPopLay;
		}
		public void setLinearPopLay(LinearLayout linearPopLay) {
			this.linearPopLay = linearPopLay;
		}
		public WindowManager getWindowManager() {
			return windowManager;
		}
		public void setWindowManager(WindowManager windowManager) {
			this.windowManager = windowManager;
		}
		public WindowManager.LayoutParams getWmParam() {
			return wmParam;
		}
		public void setWmParam(WindowManager.LayoutParams wmParam) {
			this.wmParam = wmParam;
		}
		public String getLayoutId() {
			return layoutId;
		}
		public void setLayoutId(String layoutId) {
			this.layoutId = layoutId;
		}
	}
}
