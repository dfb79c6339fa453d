/*
 * Shows one shape-drawing screen. The activity title comes from the "Title" extra, and the "Shape"
 * extra picks which shape DrawShapeView draws inside the frame layout. When a launched child
 * activity returns, this activity finishes too.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ConnectShapesActivity extends Activity {
 
	TextView titleView;
	Typeface titleTypeface;

	@Override
	public void onBackPressed() { 
		super.onBackPressed(); 
		this.finish();
	}

	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		this.finish();
	}	
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		setContentView(R.layout.connect_abc); 
		titleTypeface = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
		
		Intent intent = getIntent();
	
		titleView = findViewById(R.id.fm_title);
		titleView.setVisibility(View.VISIBLE); 
		titleView.setTypeface(titleTypeface);
		titleView.setTextColor(Color.BLACK);

		// A missing extra defaults to 0, which means a triangle.
		int shapeCode = intent.getIntExtra("Shape", 0);
		
		 
		titleView.setText(intent.getStringExtra("Title"));
		
		FrameLayout layout = findViewById(R.id.fm);

		// The view receives both the mapped shape and the raw code.
		DrawShapeView shapeView = new DrawShapeView(this, this.shapeForIndex(shapeCode), layout,shapeCode);  
		layout.addView(shapeView); 

	}

	/**
	 * Maps codes 0 to 5 to triangle, square, rectangle, diamond, pentagon and hexagon. Any other
	 * code, such as 7 or -1, falls back to a square.
	 */
	private ShapeType shapeForIndex(int index) {
		
		switch (index) {
		case 0:
			return ShapeType.TRIANGLE;
			
		case 1:
			return ShapeType.SQUARE;
			
		case 2:
			return ShapeType.RECTANGLE;
			
		case 3:
			return ShapeType.DIAMOND;
			
		case 4:
			return ShapeType.PENTAGON;
			
		case 5:
			return ShapeType.HEXAGON;
			
		default:
			return ShapeType.SQUARE;
		}
		
	}

}
