package com.evlania.android.floatingmemos.rus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

//		Description : Main Activity Class
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Intent service = new Intent(this, MemosService.class);
		//		Start background Memos Service
		this.startService(service);
		
		//		Stop dimming the screen behind this window
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Finishing right away leaves only the started service running, so this activity shows no
		// screen of its own.
		finish();
	}
	
}
