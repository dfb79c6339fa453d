/*
 * Nine colour constants; ordinal values run from 0 for RED to 8 for WHITE.
 */
package com.pelmebex.preschool;

public enum Colour {
	
	RED ,
	GREEN ,
	BLUE , 
	YELLOW ,
	GREY ,
	PURPLE ,
	PINK ,
	ORANGE,
	WHITE

}
