/*
 * Shows a letter-tracing screen for a run of letters from the localizer's alphabet, starting at
 * the "ABC" extra, and places a bone picture below the last point. When a launched child activity
 * returns, this activity finishes too.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.ArrayList;

public class Connect_abc extends Activity  {


	StringProvider localizer;
	String[] letters; 
	 
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		this.finish();
	}

	public Connect_abc() {
		localizer = LabelProviderFactory.create();
		// The alphabet is fetched once per instance, before onCreate builds the letter list.
		letters = localizer.getLetters();
	}
	// Create Activity 
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 

		super.onCreate(savedInstanceState);
		setContentView(R.layout.connect_abc); 

		Intent intent = getIntent();
		// Defaults to 0, so the first run starts at the alphabet's first letter.
		int start = intent.getIntExtra("ABC", 0);

		FrameLayout layout = findViewById(R.id.fm); 
  
		ArrayList letterArray = new ArrayList();

		// Reads indices start to start+8, so start+8 must be below letters.length.
		for (int i = start; i <= start + 8; i++) {
			letterArray.add(letters[i]);
		}
		
		// The run starting at 16 also gets the array's last letter. With a 26-entry alphabet, that
		// run covers indices 16 to 24 plus 25.
		if (start == 16) {
			
			letterArray.add(letters[letters.length-1]);
		}
		
		Display display =((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		
		TraceLetterView letterView = new TraceLetterView(this, letterArray,layout);


		ImageView boneImageView = new ImageView(this);


		Point lastPoint = letterView.getLastPoint();

		boneImageView.setBackgroundResource(R.drawable.bone);
		boneImageView.setAdjustViewBounds(true);
		boneImageView.setScaleType(ScaleType.FIT_XY);


		/**
		 * Bone image sized from the screen height, centered horizontally
		 * on the last point and placed below it.
		 */

		double boneDim = ((screenSize.y/9) * 0.6);

		// The size is based on y/9, using integer division first: a 1800-pixel height gives 200 *
		// 0.6 = 120, so the bone is 240 by 240 pixels.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int)(boneDim * 2), (int)(boneDim * 2));

		boneImageView.setX(lastPoint.x - (float)boneDim); 
		boneImageView.setY(lastPoint.y + (float)boneDim);
		boneImageView.setLayoutParams(frameParams); 
		layout.addView(boneImageView);
		// Added after the bone so the tracing view draws on top of it.
		layout.addView(letterView); 

	}

}
