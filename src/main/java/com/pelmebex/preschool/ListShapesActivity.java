/*
 * Shows six shapes as a grid of pictures with names from a StringProvider, reusing the
 * quiz-category layout but replacing its title text and background. onCreate sets the layout,
 * loads a banner ad, starts a SpeechHelper and runs initViews before building the
 * ImageTextAdapter. Cell clicks go to a ShapeItemClickListener given this activity. onDestroy
 * stops the speech engine, releases the sound pool and detaches the adapter; the remaining
 * lifecycle overrides only call super.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ListShapesActivity extends Activity {

	TextView titleView;
	SpeechHelper speaker;
	/**
	 * Must stay above names: field initializers run in textual order, so names would otherwise
	 * call getShapeName on a null provider.
	 */
	StringProvider shapeStrings = LabelProviderFactory.create();
	Animation rotateAnimation;
	SoundPool soundPool;
	int clickSoundId;
	Typeface typeface;
	private GridView shapeGrid;
	private ImageTextAdapter shapeAdapter;
	RelativeLayout background;

	/**
	 * Same order as names, triangle through hexagon, so position i in both arrays is the same
	 * shape.
	 */
	int[] icons = { R.drawable.shape_triangle, R.drawable.shape_square,
			R.drawable.shape_rectangle, R.drawable.shape_diamond,
			R.drawable.shape_pentagon, R.drawable.shape_hexagon };
	String[] names = { shapeStrings.getShapeName(ShapeType.TRIANGLE),
			shapeStrings.getShapeName(ShapeType.SQUARE),
			shapeStrings.getShapeName(ShapeType.RECTANGLE),
			shapeStrings.getShapeName(ShapeType.DIAMOND),
			shapeStrings.getShapeName(ShapeType.PENTAGON),
			shapeStrings.getShapeName(ShapeType.HEXAGON) };

	private void initViews() {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = soundPool.load(this, R.raw.click, 1);
		// The shared layout's title view; its text is replaced with the shapes title.
		titleView = findViewById(R.id.qlist_title);
		titleView.setTypeface(typeface);
		titleView.setText(shapeStrings
				.getCategoryTitle(ActivityCategory.SHAPES));
		// Overrides the shared layout's background with the shapes backdrop.
		background = findViewById(R.id.quiz_act_lay);
		background.setBackgroundResource(R.drawable.shape_back);
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_quiz_act);

		AdView adView = this.findViewById(R.id.admob_qlist);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		speaker = new SpeechHelper();
		speaker.init(this);
		initViews();
		shapeGrid = findViewById(R.id.gridView);
		shapeAdapter = new ImageTextAdapter(ListShapesActivity.this,
				R.layout.quiz_act_gird_item, icons, names);
		shapeGrid.setAdapter(shapeAdapter);
		shapeGrid.setOnItemClickListener(new ShapeItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		speaker.tts.stop();
		speaker.tts.shutdown();
		soundPool.release();
		// Nulling the field and passing it clears the grid's adapter.
		shapeAdapter = null;
		shapeGrid.setAdapter(shapeAdapter);
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
