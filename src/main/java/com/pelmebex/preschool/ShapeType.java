/*
 * Names the six shapes DrawShapeView passes to DotLayout for outlines.
 */
package com.pelmebex.preschool;

public enum ShapeType {
	SQUARE, RECTANGLE, TRIANGLE, PENTAGON, HEXAGON, DIAMOND
	;
}
