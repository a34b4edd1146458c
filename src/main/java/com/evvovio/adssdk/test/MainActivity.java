/*
 * Test screen that sets up AdRotateManager with this activity, requests its showAdFull and
 * showAdVBottom ads on create, and cancels the shared instance, if there is one, on destroy.
 */
package com.evvovio.adssdk.test;

import android.app.Activity;
import android.os.Bundle;

import com.cwwic.hbfcjj.R;
import com.evvovio.adssdk.view.AdRotateManager;

public class MainActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		AdRotateManager.init(this, 60000);
		AdRotateManager.showAdFull(MainActivity.this, 20000);
		AdRotateManager.showAdVBottom(MainActivity.this,10000);
	}
	
	@Override
	protected void onDestroy() {
		if(AdRotateManager.getInstance()!=null)
			AdRotateManager.getInstance().cancel();
		super.onDestroy();
	}

	
}
