/*
 * Five rating levels, LEARNAGAIN first and EXCELLENT last, with ordinals 0 to 4.
 */
package com.pelmebex.preschool;

public enum Rating {
	LEARNAGAIN,
	AVARAGE,
	GOOD,
	VERYGOOD,
	EXCELLENT
}
