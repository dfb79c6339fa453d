/*
 * Runs a letter connect-the-dots game. The constructor takes dot positions from DotLayout. Touch
 * events flow through startStroke, continueStroke and endStroke, which share currentIndex, the
 * live strokePath and the drawing and idle flags. Each dot reached in list order commits a yellow
 * segment into the bitmap that resetBitmap binds to strokeCanvas. onDraw paints that bitmap, the
 * live line, the labelled dots and a follower image. When the last dot is reached, the label on it
 * decides what comes next: "I" or "Q" opens Connect_abc and finishes this activity, "Z" starts
 * Activity_dialog, and any other label does nothing.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TraceLetterView extends View {

	// Touch related variables

	private int hitRadiusDp = 50;

	/**
	 * Half-width in pixels of each dot's square hit box, converted by toPixels.
	 */
	private int hitRadius;

	private List points = new ArrayList();
	/**
	 * currentIndex is the last dot reached and starts at 0.
	 */
	private int currentIndex, lastIndex;

	private float touchX, touchY;
	private int dotRadius = 50;
	private int textSize = 30;

	// strokes
	private Canvas strokeCanvas;
	private Paint strokePaint;
	private Path strokePath;
	private PathMeasure strokeMeasure;
	private float strokeStep;

	private Bitmap dogBitmap;

	// touching
	private boolean idle = true, drawing = false;

	/**
	 * onDraw reads one entry per point, and the label on the final dot picks the next screen.
	 */
	private ArrayList labels = new ArrayList();
	private Activity activity;
	private FrameLayout container;
	private Bitmap scoreBackground;
	/**
	 * Set on first completion so onDraw does not repeat the launch.
	 */
	private boolean finished = false;
	Typeface typeface;

	public TraceLetterView(Activity activity, ArrayList labels, FrameLayout container) {

		super(activity);
		this.labels = labels;
		this.activity = activity;
		this.container = container;
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Create Points here
		DotLayout layout = new DotLayout(size.x, size.y, labels.size());
		typeface =Typeface.createFromAsset(activity.getAssets(),
				   "fonts/vintage.ttf");

		points = layout.randomPoints();

		dotRadius = layout.radiusFor('A');
		// Text is 1.8 times the radius and the hit size is half the radius in dp. A radius of 40
		// gives text size 72 and 20 dp, which is 40 px at density 2.
		textSize = (int) (dotRadius + (0.8 * dotRadius));
		hitRadiusDp = ((int) (0.5 * dotRadius));

		// Canvas for drawing the strokes
		strokeCanvas = new Canvas();

		strokePath = new Path();
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(Color.YELLOW);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth((float) (dotRadius * 0.4));
		hitRadius = toPixels(hitRadiusDp);

		// finger bitmap for drawing
		dogBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.dog);
		dogBitmap = Bitmap.createScaledBitmap(dogBitmap, dotRadius * 2,
				dotRadius * 2, true);

		// Background
		scoreBackground = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.score_back);
		// Measurement classes
		strokeMeasure = new PathMeasure(strokePath, false);
		strokeStep = strokeMeasure.getLength() / 20f;

	}

	private int toPixels(int hitRadiusDp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				hitRadiusDp, getContext().getResources().getDisplayMetrics());
	}

	/**
	 * A drag starts only inside the current dot's box. A miss clears the flags, but at the last
	 * dot they are left alone.
	 */
	private void startStroke(float x, float y) {
		if (isNearPoint(x, y, currentIndex)) {
			strokePath.reset();
			drawing = true;
			idle = false;

		} else {
			if (currentIndex + 1 < points.size()) {
				drawing = false;
				idle = true;
			}

		}
	}

	/**
	 * Strict box test of half-width hitRadius around dot i; an index past the end gives false.
	 */
	private boolean isNearPoint(float x, float y, int i) {
		if (i >= points.size()) {
			return false; // no more points
		}
		Point point = (Point) points.get(i);

		return !(x <= (point.x - hitRadius) || x >= (point.x + hitRadius) || y <= (point.y - hitRadius))
				&& y < (point.y + hitRadius);

	}

	/**
	 * Each move redraws the live line from the current dot. Reaching the next box commits the
	 * segment and advances currentIndex, and drawing stays on so the drag can chain onward.
	 */
	private void continueStroke(float x, float y) {

		if (drawing) {
			strokePath.reset();
			Point p = (Point) points.get(currentIndex);
			strokePath.moveTo(p.x, p.y);

			if (isNearPoint(x, y, currentIndex + 1)) {
				p = (Point) points.get(currentIndex + 1);
				strokePath.lineTo(p.x, p.y);
				strokeCanvas.drawPath(strokePath, strokePaint);
				strokePath.reset();
				currentIndex++;

			} else {
				if (currentIndex + 1 < points.size()) {
					strokePath.lineTo(x, y);
					idle = false;
				}

			}

		}
	}

	/**
	 * Only a lift on the next dot during a drag commits a segment; every lift drops the live line
	 * and sets idle.
	 */
	private void endStroke(float x, float y) {
		strokePath.reset();
		if (isNearPoint(x, y, currentIndex + 1) && drawing) {
			Point p = (Point) points.get(currentIndex);
			strokePath.moveTo(p.x, p.y);
			p = (Point) points.get(currentIndex + 1);
			strokePath.lineTo(p.x, p.y);
			strokeCanvas.drawPath(strokePath, strokePaint);

			strokePath.reset();
			currentIndex++;

			drawing = false;

			idle = true;

		} else {
			idle = true;
		}
	}

	/**
	 * A fresh transparent bitmap the size of the view becomes the stroke target, which discards
	 * earlier segments.
	 */
	public void resetBitmap() {
		scoreBackground = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		scoreBackground.eraseColor(0);
		strokeCanvas.setBitmap(scoreBackground);
		invalidate();
	}

	public Bitmap getBitmap() {
		return scoreBackground;
	}

	/**
	 * Throws when there are no points.
	 */
	public Point getLastPoint() {
		return (Point) points.get(points.size() - 1);
	}

	public List getPoints() {
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawBitmap(scoreBackground, 0, 0, null);
		canvas.drawPath(strokePath, strokePaint);

		Paint dotPaint;
		Paint textPaint;

		int i = 0;
		for (Object pt : points) {
			Point p = (Point) pt;

			dotPaint = new Paint();
			dotPaint.setStyle(Paint.Style.FILL);
			dotPaint.setColor(Color.YELLOW);
			canvas.drawCircle(p.x, p.y, dotRadius, dotPaint);
			textPaint = new Paint();
			textPaint.setColor(Color.RED);
			textPaint.setTextSize(textSize);
			textPaint.setTypeface(typeface);
			textPaint.setTextAlign(Paint.Align.CENTER);

			// Subtracting half of descent plus ascent from the centre y centres the text
			// vertically on the dot.
			canvas.drawText(
					(String) labels.get(i),
					p.x,
					(p.y - ((textPaint.descent() + textPaint.ascent()) / 2)),
					textPaint);
			i++;
		}

		if (idle || currentIndex + 1 >= points.size()) {

			Point p = (Point) points.get(currentIndex);
			// These fixed pixel offsets from the current dot do not scale with dotRadius.
			canvas.drawBitmap(dogBitmap, (int) (p.x - 37.5),
					p.y + 25, strokePaint);
			// finished is set before any launch, so each later frame skips this block whatever the
			// final label is.
			if (currentIndex + 1 == points.size() && finished == false) {
				finished = true;
				Intent nextIntent = new Intent(getContext(), Connect_abc.class);

				// The last label decides the next screen; "I" passes 8 and "Q" passes 16 as the
				// ABC extra.
				if (((String) labels.get(currentIndex)).contentEquals("I")) {
					nextIntent.putExtra("ABC", 8);
					getContext().startActivity(nextIntent);
					activity.finish();
				} else if (((String) labels.get(currentIndex)).contentEquals("Q")) {
					nextIntent.putExtra("ABC", 16);
					getContext().startActivity(nextIntent);
					activity.finish();
				} else if (((String) labels.get(currentIndex)).contentEquals("Z")) {
					// On "Z", clicks on the container are turned off before the dialog opens, with
					// request code 1.
					container.setClickable(false);
					Intent dialogIntent = new Intent(activity, Activity_dialog.class);
					dialogIntent.putExtra("dialog", 'A');
					activity.startActivityForResult(dialogIntent, 1);
				}
			}
		} else {
			canvas.drawBitmap(dogBitmap, touchX, touchY, strokePaint);

		}
		// Keeps onDraw repeating, so the completion check runs even without touch events.
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetBitmap();
	}

	// Touch related methods and variables
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// Saved for onDraw, which draws the follower image at the last touch.
		touchX = x;
		touchY = y;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startStroke(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			endStroke(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			continueStroke(x, y);
			invalidate();

			break;
		default:
			break;
		}
		// Returning true for ACTION_DOWN keeps the move and up events coming to this view.
		return true;
	}

	/**
	 * This paint draws both the strokes and the follower image.
	 */
	public void setPaint(Paint strokePaint) {

		this.strokePaint = strokePaint;
	}

	public void setPoints(List points) {
		this.points = points;
	}

}
