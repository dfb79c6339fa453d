/*
 * Computes dot positions inside a padded drawing area. It makes either random points, one per
 * column strip, or closed vertex paths that trace outline shapes. The constructor derives radius,
 * padding and minimum spacing from the width and column count, then shrinks maxWidth and maxHeight
 * to the padded area. randomPoints and shapeOutline work inside that reduced area and add the
 * padding back to give canvas coordinates.
 */
package com.pelmebex.preschool;

import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

//calculating dot positions inside the canvas
public class DotLayout {
	/**
	 * maxWidth and maxHeight hold the full size only during the constructor's radiusFor call, and
	 * the padded size from then on.
	 */
	int maxWidth = 0, maxHeight = 0, columns = 1;
	int padX, padY, minDistance = 5;
	String logTag = "dot";

	/**
	 * radiusFor runs while maxWidth still holds the full width, so radius is half of
	 * width/columns. Padding equals the radius and minDistance is twice it. E.g. width 800 with 4
	 * columns gives radius 100, pad 100, maxWidth 600 and minDistance 200. A columnCount of 0
	 * throws ArithmeticException.
	 */
	public DotLayout(int width, int height, int columnCount) {
		columns = columnCount;
		maxHeight = height;
		maxWidth = width;
		// The ' ' argument takes radiusFor's default branch. The call must come before maxWidth is
		// reduced, or the radius would be based on the padded width.
		int radius = radiusFor(' ');
		minDistance = 2 * radius;
		padX = radius;
		padY = radius;
		maxHeight = height - padY*2;
		maxWidth = width - padX*2;
	}

	// finding distance between any two points
	private int distance(Point pt1, Point pt2) {
		int res = 0;
		double end = (pt1.x - pt2.x) * (pt1.x - pt2.x) + (pt1.y - pt2.y)
				* (pt1.y - pt2.y);
		end = Math.sqrt(end);
		res = (int) end;
		return res;
	}

	/**
	 * Converts coordinates relative to the padded area into canvas coordinates.
	 */
	private Point pointAt(int x, int y) {
		Point pt0 = new Point();
		pt0.x = padX + x;
		pt0.y = padY + y;
		return pt0;
	}

	/**
	 * Returns true when the truncated length is a multiple of mult or one less. With mult 36, a
	 * length of 71 or 72 passes and 73 fails.
	 */
	private boolean isAlignedDistance(int x1, int y1, int x2, int y2, int mult) {
		double k = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		boolean res = false;
		k = Math.sqrt(k);
		Log.i(logTag, "distance" + k);
		if (((int)k % mult == 0) || (((int)k % mult == mult - 1))) {
			res = true;
		}
		return res;
	}

	// radius of a dot, which can differ by category
	public int radiusFor(char category) {
		int radius;

		// This reads the current maxWidth. After construction it gives a different radius, for
		// example width 800 with 4 columns gives 100 in the constructor but 600/4*0.5 = 75 later.
		int columnS = maxWidth / columns;
		if (category == 'N') {
			radius = (int) (0.5 * columnS);
		} else if (category == 'A') {
			radius = (int) (0.5 * columnS);
		} else if (category == 'S') {
			// The 'S' branch uses a fixed 50 whatever the width.
			radius = 50;
		} else {
			radius = (int) (.5 * columnS);
		}
		Log.i(logTag, "radius" + radius);
		return radius;
	}

	// generating Random points inside the canvas
	public ArrayList randomPoints() {
		// Each column is a vertical strip columnS wide that receives one point. Random.nextInt
		// throws IllegalArgumentException if columnS or rowS is not positive.
		int columnS = maxWidth / columns;
		int rowS = maxHeight;

		Log.i(logTag, "PaintView maxH" + maxHeight);
		Log.i(logTag, "PaintView maxW" + maxWidth);

		Log.i(logTag, "PaintView wpad" + padX);
		Log.i(logTag, "PaintView hpad" + padY);

		Log.i(logTag, "PaintView rowS" + rowS);
		Log.i(logTag, "PaintView ColumnS" + columnS);

		Random random = new Random();

		ArrayList list = new ArrayList();

		int i = 0;
		while (i < columns) {

			int tx = random.nextInt(columnS);
			int ty = random.nextInt(rowS);

			Point p = new Point();

			// For example, with padX 100, columnS 150, i 2 and tx 30, x is 100 + 300 + 30 = 430.
			p.x = padX + i * columnS + tx;
			p.y = padY + ty;

			Log.i(logTag, "PaintView point" + i + " " + p.x + " " + p.y);

			// The first candidate is always accepted.
			if (list.size() == 0) {
				list.add(p);
				i++;
				continue;
			}
			Point pT = (Point) list.get(list.size() - 1);

			// Each candidate is compared only with the last accepted point. i advances only on
			// acceptance, so a rejected candidate is redrawn in the same column.
			if (distance(p, pT) > minDistance) {
				list.add(p);
				i++;
			}
		}
		return list;
	}

	
	// shape templates for the connect marks
	@SuppressWarnings("unchecked")
	public ArrayList shapeOutline(ShapeType shape, int xS) {
		// The width used is always half the padded width, whatever columns is. xS shifts the shape
		// right, and each shape starts 50 in from the padded origin.
		int columnS = maxWidth / 2;
		ArrayList list = new ArrayList();

		if (shape == ShapeType.TRIANGLE) {

			int shapeW = columnS - 200;

			int m = 36;

			// This rounds down to a multiple of m, for example columnS 300 gives 100, and 100 - 28
			// = 72.
			shapeW = shapeW - shapeW % m;

			int shapeH = maxHeight - 100;
			shapeH = shapeH - shapeH % m;

			// shapeH grows one at a time until the right slanted side's truncated length is a
			// multiple of 36 or one less.
			while (!isAlignedDistance(xS + 50 + shapeW / 2, 50,
					xS + 50 + shapeW, 50 + shapeH, m)) {
				shapeH++;
			}
			// The first vertex is repeated at the end so the path closes.
			list.add(pointAt(xS + 50 + shapeW / 2, 50));
			list.add(pointAt(xS + 50 + shapeW, 50 + shapeH));
			list.add(pointAt(xS + 50, 50 + shapeH));
			list.add(pointAt(xS + 50 + shapeW / 2, 50));

		} else if (shape == ShapeType.RECTANGLE) {
			int xOff = xS + 50;
			int shapeW = columnS - 200;

			int m = 36;

			shapeW = shapeW - shapeW % m;

			int shapeH = maxHeight - 100;
			shapeH = shapeH - shapeH % m;

			// The rectangle needs no alignment loop, because both sides are already multiples of
			// 36.
			list.add(pointAt(xOff, 50));
			list.add(pointAt(xOff + shapeW, 50));
			list.add(pointAt(xOff + shapeW, 50 + shapeH));
			list.add(pointAt(xOff, 50 + shapeH));
			list.add(pointAt(xOff, 50));

		} else if (shape == ShapeType.SQUARE) {
			int xOff = xS + 50;
			int shapeW = columnS - 200;

			int m = 36;

			shapeW = shapeW - shapeW % m;

			// The square uses shapeW for its height and ignores maxHeight.
			list.add(pointAt(xOff, 50));
			list.add(pointAt(xOff + shapeW, 50));
			list.add(pointAt(xOff + shapeW, 50 + shapeW));
			list.add(pointAt(xOff, 50 + shapeW));
			list.add(pointAt(xOff, 50));
		} else if (shape == ShapeType.DIAMOND) {

			int shapeW = columnS - 200;
			int m = 36;
			shapeW = shapeW - shapeW % m;

			int shapeH = maxHeight - 100;
			shapeH = shapeH - shapeH % m;

			// This aligns the upper-right edge, from the top vertex to the right midpoint.
			while (!isAlignedDistance(xS + 50 + shapeW / 2, 50,
					xS + 50 + shapeW, 50 + shapeH / 2, m)) {
				shapeH++;
			}
			list.add(pointAt(xS + 50 + shapeW / 2, 50));
			list.add(pointAt(xS + 50 + shapeW, shapeH / 2 + 50));
			list.add(pointAt(xS + 50 + shapeW / 2, 50 + shapeH));
			list.add(pointAt(xS + 50, shapeH / 2 + 50));
			list.add(pointAt(xS + 50 + shapeW / 2, 50));

		} else if (shape == ShapeType.PENTAGON) {

			int shapeW = columnS - 200;
			int m = 36;
			shapeW = shapeW - shapeW % m;

			int shapeH = maxHeight - 100;
			shapeH = shapeH - shapeH % m;

			while (!isAlignedDistance(xS + 50 + shapeW / 2, 50,
					xS + 50 + shapeW, 50 + shapeH / 2, m)) {
				shapeH++;
			}

			// i starts at half the height and grows until the edge from the right midpoint to the
			// lower vertex three quarters across is aligned. The bottom vertices sit i below the
			// midpoint.
			int i = shapeH / 2;
			while (!isAlignedDistance(xS + 50 + shapeW, 50 + shapeH / 2, xS
					+ 50 + shapeW / 2 + shapeW / 4, shapeH / 2 + 50 + i, m)) {
				i++;
			}
			list.add(pointAt(xS + 50 + shapeW / 2, 50));
			list.add(pointAt(xS + 50 + shapeW, shapeH / 2 + 50));
			list.add(pointAt(xS + 50 + shapeW / 2 + shapeW / 4, shapeH / 2 + 50
					+ i));
			list.add(pointAt(xS + 50 + shapeW / 4, shapeH / 2 + 50 + i));
			list.add(pointAt(xS + 50, shapeH / 2 + 50));
			list.add(pointAt(xS + 50 + shapeW / 2, 50));

		} else if (shape == ShapeType.HEXAGON) {

			int shapeW = columnS - 200;
			int m = 36;
			shapeW = shapeW - shapeW % m;

			int shapeH = maxHeight - 100;
			shapeH = shapeH - shapeH % m;

			// This aligns the edge from the top vertex three quarters across to the right
			// midpoint.
			while (!isAlignedDistance(xS + 50 + shapeW / 2 + shapeW / 4, 50,
					xS + 50 + shapeW, 50 + shapeH / 2, m)) {
				shapeH++;
			}

			int i = shapeH / 2;
			while (!isAlignedDistance(xS + 50 + shapeW, 50 + shapeH / 2, xS
					+ 50 + shapeW / 2 + shapeW / 4, shapeH / 2 + 50 + i, m)) {
				i++;
			}
			// The hexagon starts and closes at the top vertex one quarter across.
			list.add(pointAt(xS + 50 + shapeW / 4, 50));
			list.add(pointAt(xS + 50 + shapeW / 2 + shapeW / 4, 50));
			list.add(pointAt(xS + 50 + shapeW, shapeH / 2 + 50));
			list.add(pointAt(xS + 50 + shapeW / 2 + shapeW / 4, shapeH / 2 + 50
					+ i));
			list.add(pointAt(xS + 50 + shapeW / 4, shapeH / 2 + 50 + i));
			list.add(pointAt(xS + 50, shapeH / 2 + 50));
			list.add(pointAt(xS + 50 + shapeW / 4, 50));

		}

		// Returns a raw list of Point, which is empty for any shape not matched above.
		return list;

	}

}
