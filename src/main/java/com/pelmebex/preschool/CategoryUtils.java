/*
 * Maps ActivityCategory values to integer indices and back, and builds arrays of category titles.
 * toIndex and fromIndex are not exact inverses. toIndex folds three fruit and flower categories
 * onto 4, and it never returns 6 or 71–74, which only fromIndex accepts. The title arrays come
 * from a StringProvider that LabelProviderFactory creates on each call. The arrays use different
 * orders, so a position in one does not always equal a toIndex value.
 */
package com.pelmebex.preschool;

public class CategoryUtils {

	public static int toIndex(ActivityCategory category) {

		// This default of 1 is kept for any category not listed below, such as DOMESTIC_ANIMALS.
		// Those categories therefore share the NUMBERS index.
		int ans = 1;

		switch (category) {
		case ALPHABETS:
			ans = 0;
			break;
		case NUMBERS:
			ans = 1;
			break;
		case COLORS:
			ans = 2;
			break;
		case SHAPES:
			ans = 3;
			break;
		// All three share index 4, and fromIndex(4) returns FRUITS, so FLOWERS and
		// FRUITS_AND_FLOWERS do not round-trip.
		case FRUITS_AND_FLOWERS:
		case FRUITS:
		case FLOWERS:
			ans = 4;
			break;
		case VEGETABLES:
			ans = 5;
			break;
		// Index 6 is skipped here; FLOWERS comes from 6 only in fromIndex.
		case ANIMALS:
			ans = 7;
			break;
		case BIRDS:
			ans = 8;
			break;
		case BODY_PARTS:
			ans = 9;
			break;
		case VEHICLES:
			ans = 10;
			break;
		case ODDONEOUT:
			ans = 11;
			break;
		case COUNTNUMBERS:
			ans = 12;
			break;
		default:
			break;
		}

		return ans;
	}

	public static ActivityCategory fromIndex(int index) {

		// Any unknown index, such as -1 or 13, falls through to this default and yields ALPHABETS.
		ActivityCategory ans = ActivityCategory.ALPHABETS;

		switch (index) {
		case 0:
			ans = ActivityCategory.ALPHABETS;
			break;
		case 1:
			ans = ActivityCategory.NUMBERS;
			break;
		case 2:
			ans = ActivityCategory.COLORS;
			break;
		case 3:
			ans = ActivityCategory.SHAPES;
			break;
		case 4:
			ans = ActivityCategory.FRUITS;
			break;
		case 5:
			ans = ActivityCategory.VEGETABLES;
			break;
		case 6:
			ans = ActivityCategory.FLOWERS;
			break;
		// The codes 71 to 74 select animal subgroups that toIndex never produces. The order of the
		// case labels has no effect on the result.
		case 71:
			ans = ActivityCategory.DOMESTIC_ANIMALS;
			break;
		case 72:
			ans = ActivityCategory.WILD_ANIMALS;
			break;
		case 73:
			ans = ActivityCategory.SEA_ANIMALS;
			break;
		case 74:
			ans = ActivityCategory.INSECT_ANIMALS;
			break;
		case 7:
			ans = ActivityCategory.ANIMALS;
			break;
		case 8:
			ans = ActivityCategory.BIRDS;
			break;
		case 9:
			ans = ActivityCategory.BODY_PARTS;
			break;
		case 10:
			ans = ActivityCategory.VEHICLES;
			break;
		case 11:
			ans = ActivityCategory.ODDONEOUT;
			break;
		case 12:
			ans = ActivityCategory.COUNTNUMBERS;
			break;
		default:
			break;
		}

		return ans;
	}

	/**
	 * Has 11 entries whose positions 0–10 match fromIndex, for example 6 gives "Flowers".
	 */
	public static String[] getNames() {

		return new String[] { "Alphabets", "Numbers", "Colours", "Shapes",
				"Fruits", "Vegetables", "Flowers", "Animals", "Birds",
				"Body parts", "Vehicles" };
	}

	/**
	 * Has 10 entries, with FRUITS_AND_FLOWERS at 4 and no FLOWERS entry. From ANIMALS on, each
	 * position is one below its toIndex value, for example ANIMALS sits at 6 but toIndex gives 7.
	 */
	public static String[] getLocalizedNames() {

		StringProvider provider = LabelProviderFactory.create();
		return new String[] { provider.getCategoryTitle(ActivityCategory.ALPHABETS),
				provider.getCategoryTitle(ActivityCategory.NUMBERS),
				provider.getCategoryTitle(ActivityCategory.COLORS),
				provider.getCategoryTitle(ActivityCategory.SHAPES),
				provider.getCategoryTitle(ActivityCategory.FRUITS_AND_FLOWERS),
				provider.getCategoryTitle(ActivityCategory.VEGETABLES),
				provider.getCategoryTitle(ActivityCategory.ANIMALS),
				provider.getCategoryTitle(ActivityCategory.BIRDS),
				provider.getCategoryTitle(ActivityCategory.BODY_PARTS),
				provider.getCategoryTitle(ActivityCategory.VEHICLES) };
	}
	
	/**
	 * Has 11 entries in the same order as fromIndex 0–10, with FRUITS and FLOWERS kept apart.
	 */
	public static String[] getShortNames() {

		StringProvider provider = LabelProviderFactory.create();
		return new String[] { provider.getCategoryTitle(ActivityCategory.ALPHABETS),
				provider.getCategoryTitle(ActivityCategory.NUMBERS),
				provider.getCategoryTitle(ActivityCategory.COLORS),
				provider.getCategoryTitle(ActivityCategory.SHAPES),
				provider.getCategoryTitle(ActivityCategory.FRUITS),
				provider.getCategoryTitle(ActivityCategory.VEGETABLES),
				provider.getCategoryTitle(ActivityCategory.FLOWERS),
				provider.getCategoryTitle(ActivityCategory.ANIMALS),
				provider.getCategoryTitle(ActivityCategory.BIRDS),
				provider.getCategoryTitle(ActivityCategory.BODY_PARTS),
				provider.getCategoryTitle(ActivityCategory.VEHICLES) };
	}

}
