/*
 * Number words from one to ten in ascending order, so ordinal() + 1 gives each value.
 */
package com.pelmebex.preschool;

public enum NumberWord {

	ONE,
	TWO,
	THREE,
	FOUR,
	FIVE,
	SIX,
	SEVEN,
	EIGHT,
	NINE,
	TEN
}
