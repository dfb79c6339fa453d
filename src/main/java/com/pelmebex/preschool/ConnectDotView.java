/*
 * Runs a connect-the-dots game. The constructor gets dot positions from DotLayout, sized to the
 * screen and the label count. onTouchEvent sends down, move and up events to startStroke,
 * continueStroke and endStroke, which share currentIndex, the live strokePath and the drawing and
 * idle flags. A drag that starts on the current dot draws a line to the finger. Reaching the next
 * dot's hit box commits that segment to strokeCanvas and advances currentIndex, so dots are joined
 * in list order. onDraw paints the committed bitmap, the live line, the labelled dots and a
 * follower image, and starts Activity_dialog once the last dot is reached.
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

public class ConnectDotView extends View {

	// Touch related variables

	private int hitRadiusDp = 20;

	/**
	 * Half-width in pixels of the square hit box around each dot, converted from hitRadiusDp by
	 * toPixels.
	 */
	private int hitRadius;

	private List points = new ArrayList();
	/**
	 * currentIndex is the last dot joined so far and starts at 0; the next target is always
	 * currentIndex + 1.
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
	 * onDraw reads this by index for each point, so it needs at least as many entries as points.
	 */
	private ArrayList labels = new ArrayList();
	private Activity activity;
	private FrameLayout container;
	private Bitmap backgroundBitmap;
	Typeface typeface;

	public ConnectDotView(Activity activity, ArrayList labels, FrameLayout container) {

		super(activity);
		this.activity = activity;
		this.labels = labels;
		this.container = container;
		finished = false;
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// Create Points here
		DotLayout layout = new DotLayout(size.x, size.y, labels.size());
		points = layout.randomPoints();
		dotRadius = layout.radiusFor('N');
		// Text is 1.8 times the dot radius and the hit size is half the radius in dp. A radius of
		// 60 gives text size 108 and 30 dp, which is 60 px at density 2.
		textSize = (int) (dotRadius + (0.8 * dotRadius));
		hitRadiusDp = ((int) (0.5 * dotRadius));

		// Canvas for drawing the strokes
		strokeCanvas = new Canvas();

		strokePath = new Path();
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth((int) (dotRadius * 0.4));
		hitRadius = toPixels(hitRadiusDp);

		// finger bitmap for drawing
		dogBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.dog);
		// Scaled to the dot's diameter.
		dogBitmap = Bitmap.createScaledBitmap(dogBitmap, dotRadius * 2,
				dotRadius * 2, true);

		// Background
		container.setBackgroundResource(R.drawable.connect_back1);
		// onSizeChanged replaces this with the blank stroke bitmap from resetBitmap.
		backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.connect_back1);

		// Measurement classes
		strokeMeasure = new PathMeasure(strokePath, false);
		

		

		strokeStep = strokeMeasure.getLength() / 20f;
		 typeface =Typeface.createFromAsset(activity.getAssets(),
				   "fonts/vintage.ttf");
	}

	/**
	 * Converts dp to pixels using the display density and truncates; 30 dp at density 1.5 gives
	 * 45.
	 */
	private int toPixels(int hitRadiusDp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				hitRadiusDp, getContext().getResources().getDisplayMetrics());
	}

	/**
	 * A drag begins only on the current dot's hit box. On a miss the flags are cleared, except
	 * when the current dot is the last one, where they are left unchanged.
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
	 * True only when (x, y) lies strictly inside the box of half-width hitRadius around dot i. An
	 * index past the end gives false, so callers can probe currentIndex + 1 at the last dot
	 * without a bounds check.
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
	 * Rebuilds the live line from the current dot to the finger on every move. Entering the next
	 * dot's box commits that segment and advances currentIndex while drawing stays true, so one
	 * drag can chain through several dots.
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
				// At the last dot there is no next target, so no live line is drawn.
				if (currentIndex + 1 < points.size()) {
					strokePath.lineTo(x, y);
					idle = false;
				}

			}

		}
	}

	/**
	 * A lift inside the next dot's box while drawing commits that segment. Any lift, that one
	 * included, drops the live line and marks the view idle.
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
	 * Creates a transparent bitmap of the view's size and binds strokeCanvas to it, so earlier
	 * committed segments are discarded.
	 */
	public void resetBitmap() {
		backgroundBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		backgroundBitmap.eraseColor(0);
		strokeCanvas.setBitmap(backgroundBitmap);
		invalidate();
	}

	public Bitmap getBitmap() {
		return backgroundBitmap;
	}

	/**
	 * Throws when points is empty.
	 */
	public Point getLastPoint() {
		return (Point) points.get(points.size() - 1);
	}

	public List getPoints() {
		return points;
	}

	Boolean finished;

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawBitmap(backgroundBitmap, 0, 0, null);
		canvas.drawPath(strokePath, strokePaint);

		Paint dotPaint;
		Paint textPaint;

		int i = 0;
		for (Object pt : points) {
			Point p = (Point) pt;

			dotPaint = new Paint();
			dotPaint.setStyle(Paint.Style.FILL);
			dotPaint.setColor(Color.WHITE);
			canvas.drawCircle(p.x, p.y, dotRadius, dotPaint);
			textPaint = new Paint();
			textPaint.setColor(Color.parseColor("#ff438b1d"));
			textPaint.setTextSize(textSize);
			textPaint.setTypeface(typeface);
			textPaint.setTextAlign(Paint.Align.CENTER);

			// Moving the baseline by half of descent plus ascent centres the text on the dot. With
			// ascent -80 and descent 20, the baseline lands 30 px below the centre.
			canvas.drawText(
					(String) labels.get(i),
					p.x,
					(p.y - ((textPaint.descent() + textPaint.ascent()) / 2)),
					textPaint);
			i++;
		}

		// While idle, or once the last dot is reached, the image sits below the current dot;
		// otherwise its corner follows the finger.
		if (idle || currentIndex + 1 >= points.size()) {

			Point p = (Point) points.get(currentIndex);
			canvas.drawBitmap(dogBitmap, p.x - dotRadius,
					(int) (p.y + (0.5 * dotRadius)), strokePaint);
			// finished limits the dialog to one launch, because onDraw keeps repeating.
			if (currentIndex + 1 == points.size() && finished == false) {
				container.setClickable(false);
				Intent dialogIntent = new Intent(activity, Activity_dialog.class);
				dialogIntent.putExtra("dialog", 'N');
				activity.startActivityForResult(dialogIntent, 1);
				finished = true;

			}
		} else {
			canvas.drawBitmap(dogBitmap, touchX, touchY, strokePaint);

		}

		// Requests another frame, so onDraw repeats even without touch events.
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
		// Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setPaint(Paint strokePaint) {

		this.strokePaint = strokePaint;
	}

	/**
	 * Does not reset labels or currentIndex, so the new list has to line up with both.
	 */
	public void setPoints(List points) {
		this.points = points;
	}
}
