/*
 * Runs a shape-tracing game. The child drags between the dots in points. Each segment joined also
 * draws the matching segment of pathPoints, a second outline that DotLayout builds for the same
 * shape. onTouchEvent sends events to startStroke, continueStroke and endStroke, which share
 * currentIndex, the live strokePath and the bitmap that resetBitmap binds to drawCanvas.
 * dashedPath draws red arrows along the pathPoints not yet traced and is rebuilt from currentIndex
 * after each advance. onDraw draws everything and starts Activity_dialog once the last dot is
 * reached.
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
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawShapeView extends View {
	private List points = new ArrayList();
	/**
	 * The outline built with 0 as the second argument. Its segments are committed alongside the
	 * traced ones, and the arrows run along it.
	 */
	private List pathPoints = new ArrayList();
	private boolean drawing;
	/**
	 * currentIndex indexes both points and pathPoints, so both lists must reach every index it
	 * takes.
	 */
	private int currentIndex, lastIndex = -1, pendingCount;
	private int hitRadius;

	private float touchX, touchY;

	private Canvas drawCanvas;
	private Paint strokePaint;
	private Path strokePath, guidePath;
	private Path dashedPath;
	private PathMeasure strokeMeasure, guideMeasure;
	private float strokeStep, guideStep;

	private Bitmap pencilBitmap;
	/**
	 * Static, so the value set by the most recent constructor is shared by every instance.
	 */
	private static int baseRadius = 50;

	// Arrows on track
	private float[] dashOffsets;
	private boolean idle;
	private float fraction;

	private Bitmap backgroundBitmap;

	private ArrayList labels;
	Paint dotPaint, textPaint;
	Typeface typeface;
	private int circleRadius = 50;
	private int textSize = 30;
	private Activity activity;
	private FrameLayout container;
	int shapeIndex;
	public DrawShapeView(Activity activity, ShapeType shape, FrameLayout container,
			int shapeIndex) {
		super(activity);
		idle = true;
		dashOffsets = new float[] { 0, 0 };
		fraction = 1 / 2f;
		labels = new ArrayList();
		pendingCount = 0;
		this.activity = activity;
		this.shapeIndex = shapeIndex;
		this.container = container;

		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		touchX = 0;
		touchY = 0;
		Point size = new Point();
		display.getSize(size);
		// Dot radius is 8% of the screen height and text size is 1.5 times that; a height of 1080
		// gives 86 and 129.
		circleRadius = (int) (size.y * 0.08);
		textSize = (int) (circleRadius + (0.5 * circleRadius));
		baseRadius = circleRadius;

		currentIndex = 0;
		finished = false;
		drawCanvas = new Canvas();
		guidePath = new Path();
		strokePath = new Path();
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth((float) (baseRadius * 0.4));
		// baseRadius is in pixels but is passed through the dp conversion, so a radius of 86 at
		// density 2 gives a hit half-width of 172 px.
		hitRadius = toPixels(baseRadius);

		// Animation setup
		pencilBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.pencil);
		pencilBitmap = Bitmap.createScaledBitmap(pencilBitmap, circleRadius * 2,
				circleRadius * 2, true);

		guideMeasure = new PathMeasure(guidePath, false);
		strokeMeasure = new PathMeasure(strokePath, false);
		dotPaint = new Paint();
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(Color.BLACK);

		textPaint = new Paint();
		textPaint.setColor(Color.RED);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(typeface);
		textPaint.setTextAlign(Paint.Align.CENTER);
		guideStep = guideMeasure.getLength() / 20f;

		strokeStep = strokeMeasure.getLength() / 20f;

		DotLayout layout = new DotLayout(size.x, size.y, 5);
		pathPoints = layout.shapeOutline(shape, 0);
		points = layout.shapeOutline(shape, size.x / 2);
		// Labels run from "1" to pathPoints.size() - 1, so in onDraw the dot at index
		// labels.size() and any dot after it get no circle or number.
		for (int i = 1; i < pathPoints.size(); i++) {
			labels.add("" + i);
		}
		// The pencil starts on the first dot until a touch event overwrites these.
		touchX = ((Point) points.get(0)).x;
		touchY = ((Point) points.get(0)).y;

		Log.i("drawshape", "" + labels.size());

		dashOffsets[0] = 0;
		dashOffsets[1] = guideMeasure.getLength();
		// Arrows start out covering the whole outline, from index 0.
		dashedPath = buildPathFrom(pathPoints, currentIndex);
		container.setBackgroundResource(R.drawable.shape_back);
		backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.shape_back);
		typeface = Typeface.createFromAsset(activity.getAssets(),
				"fonts/vintage.ttf");
		// Applied again because typeface was still null when textPaint was first configured.
		textPaint.setTypeface(typeface);

	}

	private int toPixels(int hitRadiusDp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				hitRadiusDp, getContext().getResources().getDisplayMetrics());
	}

	/**
	 * The arrow is centred on y = 0, with its tip at x = width and a tail notch at height / 4. For
	 * 24 by 14, the shoulders fall at x = 20.5 and the notch at 3.5.
	 */
	private Path createArrowPath(float width, float height) {
		Path arrowPath = new Path();
		arrowPath.moveTo(0, -height / 2);
		arrowPath.lineTo(width - height / 4, -height / 2);
		arrowPath.lineTo(width, 0);
		arrowPath.lineTo(width - height / 4, height / 2);
		arrowPath.lineTo(0, height / 2);
		arrowPath.lineTo(0 + height / 4, 0);
		arrowPath.close();
		return arrowPath;
	}

	/**
	 * Each point from i on gets a lineTo and then a moveTo, so every segment is its own contour
	 * and the arrow spacing restarts at each corner. The first lineTo has zero length, and i must
	 * be a valid index.
	 */
	private Path buildPathFrom(List points, int i) {
		Path p = new Path();
		p.moveTo(((Point) points.get(i)).x, ((Point) points.get(i)).y);

		for (; i < points.size(); i++) {
			p.lineTo(((Point) points.get(i)).x, ((Point) points.get(i)).y);
			p.moveTo(((Point) points.get(i)).x, ((Point) points.get(i)).y);
		}
		return p;
	}

	// check whether (x, y) lies within the hit box of point i
	private boolean isNearPoint(float x, float y, int i) {
		// Only i equal to the size counts as past the end; a larger i throws from get.
		if (i == points.size()) {
			return false; // no more points
		}
		Point point = (Point) points.get(i);
		return x > point.x - hitRadius && x < point.x + hitRadius
				&& y > point.y - hitRadius && y < point.y + hitRadius;
	}

	/**
	 * Here a miss always clears drawing and sets idle, even at the last dot.
	 */
	private void startStroke(float x, float y) {

		if (isNearPoint(x, y, currentIndex)) {
			strokePath.reset();
			drawing = true;
			idle = false;
		} else {
			drawing = false;
			idle = true;
		}
	}

	/**
	 * Restarts the live line from the current dot on each move. Reaching the next dot commits the
	 * traced segment and the matching pathPoints segment to drawCanvas, advances currentIndex and
	 * shortens the arrows. drawing stays true, so the drag can go on.
	 */
	private void continueStroke(float x, float y) {
		if (drawing) {
			strokePath.reset();
			Point p = (Point) points.get(currentIndex);
			strokePath.moveTo(p.x, p.y);

			Point p1 = (Point) pathPoints.get(currentIndex);
			// guidePath gains a moveTo on every move and is drawn and reset only when a dot is
			// reached.
			guidePath.moveTo(p1.x, p1.y);
			if (isNearPoint(x, y, currentIndex + 1)) {
				p = (Point) points.get(currentIndex + 1);
				strokePath.lineTo(p.x, p.y);
				drawCanvas.drawPath(strokePath, strokePaint);
				strokePath.reset();

				Point p2 = (Point) pathPoints.get(currentIndex + 1);
				guidePath.lineTo(p2.x, p2.y);
				drawCanvas.drawPath(guidePath, strokePaint);
				guidePath.reset();
				currentIndex++;

				dashedPath = buildPathFrom(pathPoints, currentIndex);
			} else {
				strokePath.lineTo(x, y);
			}
		}
	}

	/**
	 * Lifting on the next dot commits the touch segment and the guide segment and moves the arrow
	 * path on, as a move onto that dot does. Lifting elsewhere discards the partial line.
	 */
	private void endStroke(float x, float y) {
		strokePath.reset();
		if (isNearPoint(x, y, currentIndex + 1)) {
			if (drawing) {
				Point p = (Point) points.get(currentIndex);
				strokePath.moveTo(p.x, p.y);
				p = (Point) points.get(currentIndex + 1);
				strokePath.lineTo(p.x, p.y);
				drawCanvas.drawPath(strokePath, strokePaint);

				strokePath.reset();
				Point p1 = (Point) pathPoints.get(currentIndex);
				guidePath.moveTo(p1.x, p1.y);
				p1 = (Point) pathPoints.get(currentIndex + 1);
				guidePath.lineTo(p1.x, p1.y);
				drawCanvas.drawPath(guidePath, strokePaint);
				guidePath.reset();
				currentIndex++;
				dashedPath = buildPathFrom(pathPoints, currentIndex);

				drawing = false;

				idle = false;
			}
		}
		// Every lift ends idle, so onDraw puts the pencil back on the current dot.
		idle = true;
	}

	/**
	 * Binds drawCanvas to a new transparent bitmap the size of the view, which discards earlier
	 * committed segments.
	 */
	public void resetBitmap() {
		backgroundBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		backgroundBitmap.eraseColor(0);
		drawCanvas.setBitmap(backgroundBitmap);
		invalidate();
	}

	public Bitmap getBitmap() {
		return backgroundBitmap;
	}

	public List getPoints() {
		return points;
	}

	Boolean finished;

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawBitmap(backgroundBitmap, 0, 0, null);
		// strokePaint is left black at the end of each frame, so these two paths are drawn black.
		canvas.drawPath(strokePath, strokePaint);
		canvas.drawPath(guidePath, strokePaint);

		for (Object pt : pathPoints) {
			Point p = (Point) pt;
			// With a round cap and a stroke width of 0.4 times baseRadius, each point is drawn as
			// a green disc of that diameter.
			strokePaint.setColor(Color.GREEN);
			canvas.drawPoint(p.x, p.y, strokePaint);
		}
		int i = 0;
		for (Object pt : points) {
			if (i < labels.size()) {
				Point p = (Point) pt;
				canvas.drawCircle(p.x, p.y, circleRadius, dotPaint);
				canvas.drawText(
						(String) labels.get(i),
						p.x,
						(p.y - ((textPaint.descent() + textPaint.ascent()) / 2)),
						textPaint);
			}
			i++;
		}

		// Arrows on tracks
		// A 24 by 14 arrow is stamped every 36 px, rotated to follow the path direction.
		PathDashPathEffect pathEffect = new PathDashPathEffect(
				createArrowPath(24f, 14f), 36f, 0, PathDashPathEffect.Style.ROTATE);
		// The shared stroke paint gets a colour and path effect for the arrows and is restored
		// right after, so touch handlers commit plain black lines.
		strokePaint.setColor(Color.RED);
		strokePaint.setPathEffect(pathEffect);
		canvas.drawPath(dashedPath, strokePaint);
		strokePaint.setColor(Color.BLACK);

		strokePaint.setPathEffect(null);

		// During a drag the pencil follows the finger, shifted left by a fifth of the radius and
		// up by a full radius.
		if (!idle) {
			canvas.drawBitmap(pencilBitmap,
					touchX - (int) (circleRadius * 0.2), touchY - circleRadius,
					strokePaint);
		} else {
			Point p = (Point) points.get(currentIndex);
			canvas.drawBitmap(pencilBitmap, p.x - (int) (circleRadius * 0.2),
					(int) (p.y - circleRadius), strokePaint);

			// The dialog also gets shapeIndex; finished limits it to one launch.
			if (currentIndex + 1 == points.size() && finished == false) {
				container.setClickable(false);
				Intent dialogIntent = new Intent(activity, Activity_dialog.class);
				dialogIntent.putExtra("dialog", 'S');
				dialogIntent.putExtra("Shape", shapeIndex);
				activity.startActivityForResult(dialogIntent, 1);
				finished = true;
			}

			// Only the idle branch requests another frame; during a drag, redraws come from touch
			// events.
			invalidate();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetBitmap();
	}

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
		// Consuming ACTION_DOWN keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setPaint(Paint strokePaint) {
		this.strokePaint = strokePaint;
	}

	/**
	 * Does not rebuild pathPoints, labels or dashedPath, so those must still match the new list.
	 */
	public void setPoints(List points) {
		this.points = points;
	}
}
