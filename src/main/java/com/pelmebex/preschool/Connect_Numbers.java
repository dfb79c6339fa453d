/*
 * Shows a connect-the-dots screen for the numbers 1 to 10 and places a bone picture next to the
 * last dot. When a launched child activity returns, this activity finishes too.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.ArrayList;

public class Connect_Numbers extends Activity {


	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		this.finish();
	}


	// Create Activity
	@Override
	protected void onCreate(Bundle savedInstanceState) { 

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.connect_abc);
		
		FrameLayout layout = findViewById(R.id.fm); 
		
		
		ArrayList numbers = new ArrayList();
		
		// Labels are the strings "1" through "10", passed in order.
		for (int i = 1; i <= 10; i++) {
			numbers.add(""+i);
		}
		
		ConnectDotView dotView = new ConnectDotView(this, numbers,layout);

		ImageView boneImageView = new ImageView(this);
		Display display =((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		
		boneImageView.setBackgroundResource(R.drawable.bone);
		boneImageView.setAdjustViewBounds(true);
		boneImageView.setScaleType(ScaleType.FIT_XY);
		
		Log.i("Width", screenSize.y+"");
		Point lastPoint = dotView.getLastPoint();

		// y/10 is integer division before scaling. A 1920-pixel height gives 192 * 0.6 = 115.2, so
		// the bone is 230 by 230 pixels.
		double boneDim = ((screenSize.y/10) * 0.6);

		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int)(boneDim * 2), (int)(boneDim * 2));

		// Shifting left by boneDim centers the image on the last dot; its top sits boneDim below
		// that dot.
		boneImageView.setX(lastPoint.x - (float)boneDim); 
		boneImageView.setY(lastPoint.y + (float)boneDim);
		boneImageView.setLayoutParams(frameParams); 
		// The bone is added before the dot view, so the dot view draws above it.
		layout.addView(boneImageView);
		layout.addView(dotView);

	}


}
