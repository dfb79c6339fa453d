/*
 * Supplies the English text and picture lists for a preschool learning app through the
 * StringProvider methods it overrides. Every lookup is a plain switch or an enum name: category
 * and rating constants map to titles, labels and item lists, string keys map to phrases, and an
 * int index maps to a category noun. The class has no fields, so no state is kept between calls.
 * Methods that return arrays or lists build a new one on each call, so a caller may change the
 * result without affecting later calls. getLetters, the ALPHABETS items and getLetterWords
 * (shifted by one) stay aligned by position, so an edit to one needs the same edit in the others.
 */
package com.pelmebex.preschool;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds no fields, so one instance can answer every lookup and calls may come in any order.
 */
public class LearningContent implements StringProvider {

	/**
	 * Returns the display title for a category, or null for any constant without a case here, such
	 * as ASSORTED, which does have items in getCategoryItems. A null category throws
	 * NullPointerException at the switch, as any Java switch on an enum does.
	 */
	@Override
	public String getCategoryTitle(ActivityCategory category) {
		String title;

		switch (category) {
			case ALPHABETS:
				title = "Alphabets";
				break;
			case NUMBERS:
				title = "Numbers";
				break;
			case COLORS:
				title = "Colours";
				break;
			case SHAPES:
				title = "Shapes";
				break;
			case FRUITS:
				title = "Fruits";
				break;
			case FLOWERS:
				title = "Flowers";
				break;
			case FRUITS_AND_FLOWERS:
				title = "Fruits & Flowers";
				break;
			case VEGETABLES:
				title = "Vegetables";
				break;
			case ANIMALS:
				title = "Animals";
				break;
			case BIRDS:
				title = "Birds";
				break;
			case BODY_PARTS:
				title = "Body Parts";
				break;
			case VEHICLES:
				title = "Vehicles";
				break;
			case ODDONEOUT:
				title = "Odd One Out";
				break;
			case COUNTNUMBERS:
				title = "Count Numbers";
				break;
			// The four animal groups get one-word titles without "Animals", unlike the other
			// categories' fuller titles.
			case DOMESTIC_ANIMALS:
				title = "Domestic";
				break;
			case WILD_ANIMALS:
				title = "Wild";
				break;
			case SEA_ANIMALS:
				title = "Sea";
				break;
			case INSECT_ANIMALS:
				title = "Insects";
				break;
			case CONNECTABC:
				title = "Connect ABC";
				break;
			case CONNECT123:
				title = "Connect 123";
				break;
			case DRAWSHAPES:
				title = "Draw Shapes";
				break;
			// Reached for ASSORTED and any other constant not listed, so callers showing a title
			// must handle null.
			default:
				title = null;
		}
		return title;
	}

	/**
	 * Maps a key to its English phrase. The switch has no default, so an unlisted key comes back
	 * unchanged, e.g. "Settings" returns "Settings". Several cases, such as "Quiz", map to
	 * themselves and would give the same result without their case. A null key throws
	 * NullPointerException, because a switch on a String calls hashCode on it.
	 */
	@Override
	public String getTranslation(String key) {

		switch (key) {
			case "LANG":
				key = "English";
				break;
			case "Select Language":
				key = "Select Language";
				break;
			// The leading and trailing spaces let the phrase sit between two words, e.g. "Apple" +
			// " is a " + "FRUIT" gives "Apple is a FRUIT". " for " works the same way.
			case "IS A":
				key = " is a ";
				break;
			case "FOR":
				key = " for ";
				break;
			case "Age":
				key = "Age :";
				break;
			case "Name":
				key = "Name :";
				break;
			// The prompt ends in "a " so a noun can follow directly, e.g. appending
			// getCategoryNoun(1) gives "Which of these is not a FRUIT".
			case "WHICH":
				key = "Which of these is not a ";
				break;
			case "WHERE":
				key = "Where is ";
				break;
			// "How many " and "are there " both end in a space for joining. "are there " has no
			// leading space, so whatever precedes it must supply its own trailing space.
			case "HOW MANY":
				key = "How many ";
				break;
			case "ARE THERE":
				key = "are there ";
				break;
			case "Quiz":
				key = "Quiz";
				break;
			case "Activities":
				key = "Activities";
				break;
			case "YSCORE":
				key = "Your Score: ";
				break;
			// TOAST1 to TOAST8 hold complete sentences, unlike the fragment keys above that carry
			// spaces for joining.
			case "TOAST1":
				key = "Teach your kids to click on the pictures to zoom and repeat sound";
				break;
			case "TOAST2":
				key = "Quiz answers will be different from the alphabets learning  section";
				break;
			case "TOAST3":
				key = "Please add Name and Age in settings to show in score card";
				break;
			case "TOAST4":
				key = "Please wait capturing screen";
				break;
			case "TOAST5":
				key = "My kid Score Card on Preschool basics App!! please try this app";
				break;
			case "TOAST6":
				key = "My kid Loved this app! please try this app";
				break;

			case "TOAST7":
				key = "If you enjoy using this app please take a moment to rate it. Thanks for your support!";
				break;

			case "TOAST8":
				key = "Select appropriate Language/Accent."+"Try Different Accent,pitch and Speech rate options in Settings and choose the perfect voice for teaching your kid";
				break;


			case "APPNAME":
				key = "Preschool Basics";
				break;

			case "RATE":
				key = "Rate";
				break;

			case "REMIND":
				key = "Remind me later";
				break;


			case "NOTHANKS":
				key = "No,thanks";
				break;
		}
		// Holds the mapped phrase, or the original key when no case matched.
		return key;
	}

	/**
	 * The 26 capital letters in order. Index i pairs with ALPHABETS item i and with getLetterWords
	 * index i + 1, e.g. index 0 "A" goes with "Apple" at index 1.
	 */
	@Override
	public String[] getLetters() {
		return new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	}

	/**
	 * Returns five praise words for a correct answer and two for a wrong one. The lengths differ,
	 * so any index into the result must be bounded by the length of the array actually returned.
	 */
	@Override
	public String[] getFeedbackWords(boolean correct) {
		if (correct) {
			return new String[]{"Good!!", "Awesome!!!", "Excellent!!!", "Clever!!!", "Smart!!!"};
		} else {
			return new String[]{"No!!", "Wrong!!"};
		}

	}

	/**
	 * Returns the label for a rating. The constant AVARAGE is used as declared and yields
	 * "Average". A null rating throws NullPointerException at the switch.
	 */
	@Override
	public String getRatingText(Rating rating) {
		String msg;

		switch (rating) {
			case LEARNAGAIN:
				msg = "Learn Again";

				break;
			case AVARAGE:
				msg = "Average";
				break;

			case GOOD:
				msg = "Good";
				break;
			case VERYGOOD:
				msg = "Very Good";
				break;

			case EXCELLENT:
				msg = "Excellent";

				break;

			// Only reached by a Rating constant not listed above, giving null.
			default:
				msg = null;
				break;

		}
		return msg;
	}

	/**
	 * Returns the NumberWord constant's declared name unchanged, letter case included, so renaming
	 * a constant changes the returned text. A null argument throws NullPointerException from
	 * name().
	 */
	@Override
	public String getNumberWord(NumberWord numberWord) {
		return numberWord.name();
	}

	/**
	 * Works like getNumberWord: the Colour constant's name is the result, with no lookup table
	 * behind it.
	 */
	@Override
	public String getColourName(Colour colour) {
		return colour.name();
	}
	/**
	 * Uses ShapeType names directly. The SHAPES items in getCategoryItems carry their own
	 * title-case labels such as "Circle", which are not derived from these names, so the two can
	 * differ in case or wording.
	 */
	@Override
	public String getShapeName(ShapeType shapeType) {
		return shapeType.name();
	}
	/**
	 * Indexes 0 to 8 map to singular upper-case category nouns. Any other index, including
	 * negatives, falls through to "ALPHABETS".
	 */
	@Override
	public String getCategoryNoun(int categoryIndex) {
		String msg;

		// The numbering is fixed by this switch alone; nothing here ties it to ActivityCategory.
		// The nouns are singular and upper-case, and several contain a space, such as "WILD
		// ANIMAL".
		switch (categoryIndex) {
			case 0:
				msg = "VEHICLE";
				break;
			case 1:
				msg = "FRUIT";
				break;


			case 2:
				msg = "FLOWER";
				break;

			case 3:
				msg = "VEGETABLE";
				break;
			// Animals are split into wild, domestic and sea nouns; no index yields an insect noun.
			case 4:
				msg = "WILD ANIMAL";
				break;
			case 5:
				msg = "DOMESTIC ANIMAL";
				break;
			case 6:
				msg = "SEA ANIMAL";
				break;
			case 7:
				msg = "BIRD";
				break;
			case 8:
				msg = "BODY PART";
				break;

			// This catch-all means an index outside 0 to 8 never yields null.
			default:
				msg = "ALPHABETS";

				break;

		}
		return msg;
	}
	/**
	 * Returns IndexedLabel pairs of a drawable resource id and a label for one category. Each list
	 * is a new ArrayList built from Arrays.asList, which copies the elements into a resizable
	 * list. A caller can therefore shuffle, add or remove entries without the fixed-size limit of
	 * Arrays.asList and without changing the next call's result. The return type is a raw
	 * ArrayList, so the signature gives no element type and callers must treat entries as
	 * IndexedLabel themselves. A null category throws NullPointerException at the switch.
	 */
	@Override
	public ArrayList getCategoryItems(ActivityCategory category) {
		ArrayList<IndexedLabel> items;

		switch (category) {
			// The order follows getLetters, A to Z, so item i carries letter i and the picture
			// for the word at getLetterWords index i + 1. Several pictures are shared with other
			// categories, such as fruit_apple under FRUITS.
			case ALPHABETS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.fruit_apple, "A"),
						new IndexedLabel(R.drawable.fruit_banana, "B"),
						new IndexedLabel(R.drawable.domestic_cat, "C"),
						new IndexedLabel(R.drawable.domestic_dog, "D"),
						new IndexedLabel(R.drawable.wild_elephant, "E"),
						new IndexedLabel(R.drawable.wild_fox, "F"),
						new IndexedLabel(R.drawable.fruit_grapes, "G"),
						new IndexedLabel(R.drawable.body_hands, "H"),
						new IndexedLabel(R.drawable.alphabet_icecream, "I"),
						new IndexedLabel(R.drawable.alphabet_jug, "J"),
						new IndexedLabel(R.drawable.wild_kangaroo, "K"),
						new IndexedLabel(R.drawable.wild_lion, "L"),
						new IndexedLabel(R.drawable.wild_monkey, "M"),
						new IndexedLabel(R.drawable.body_nose, "N"),
						new IndexedLabel(R.drawable.fruit_orange, "O"),
						new IndexedLabel(R.drawable.sea_penguin, "P"),
						new IndexedLabel(R.drawable.alphabet_queen, "Q"),
						new IndexedLabel(R.drawable.domestic_rat, "R"),
						new IndexedLabel(R.drawable.fruit_strawberry, "S"),
						new IndexedLabel(R.drawable.veg_tomato, "T"),
						new IndexedLabel(R.drawable.alphabet_umbrella, "U"),
						new IndexedLabel(R.drawable.bird_vulture, "V"),
						new IndexedLabel(R.drawable.fruit_watermelon, "W"),
						new IndexedLabel(R.drawable.alphabet_xylophone, "X"),
						new IndexedLabel(R.drawable.alphabet_yacht, "Y"),
						new IndexedLabel(R.drawable.wild_zebra, "Z")
				));
				break;
			// Eleven shapes, each labelled in title case independently of getShapeName.
			case SHAPES:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.shape_square, "Square"),
						new IndexedLabel(R.drawable.shape_rectangle, "Rectangle"),
						new IndexedLabel(R.drawable.shape_circle, "Circle"),
						new IndexedLabel(R.drawable.shape_oval, "Oval"),
						new IndexedLabel(R.drawable.shape_triangle, "Triangle"),
						new IndexedLabel(R.drawable.shape_diamond, "Diamond"),
						new IndexedLabel(R.drawable.shape_heart, "Heart"),
						new IndexedLabel(R.drawable.shape_pentagon, "Pentagon"),
						new IndexedLabel(R.drawable.shape_hexagon, "Hexagon"),
						new IndexedLabel(R.drawable.shape_star, "Star"),
						new IndexedLabel(R.drawable.shape_trapezoid, "Trapezoid")
				));
				break;

			// Eighteen fruits in alphabetical order of label, ignoring case. A label may differ
			// from its resource name, as fruit_lychee is labelled "Litchi".
			case FRUITS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.fruit_apple, "Apple"),
						new IndexedLabel(R.drawable.fruit_banana, "Banana"),
						new IndexedLabel(R.drawable.fruit_blueberry, "Blueberry"),
						new IndexedLabel(R.drawable.fruit_grapes, "Grapes"),
						new IndexedLabel(R.drawable.fruit_guava, "Guava"),
						new IndexedLabel(R.drawable.fruit_jackfruit, "Jack fruit"),
						new IndexedLabel(R.drawable.fruit_kiwi, "Kiwi"),
						new IndexedLabel(R.drawable.fruit_lemon, "Lemon"),
						new IndexedLabel(R.drawable.fruit_lychee, "Litchi"),
						new IndexedLabel(R.drawable.fruit_mango, "Mango"),
						new IndexedLabel(R.drawable.fruit_orange, "Orange"),
						new IndexedLabel(R.drawable.fruit_papaya, "papaya"),
						new IndexedLabel(R.drawable.fruit_pear, "Pear"),
						new IndexedLabel(R.drawable.fruit_pineapple, "Pineapple"),
						new IndexedLabel(R.drawable.fruit_pomegranate, "Pomegranate"),
						new IndexedLabel(R.drawable.fruit_raspberry, "Raspberry"),
						new IndexedLabel(R.drawable.fruit_strawberry, "Strawberry"),
						new IndexedLabel(R.drawable.fruit_watermelon, "Watermelon")
				));
				break;
			// Seven flowers. The tulip resource uses the prefix flowers_ while the rest use
			// flower_, so renaming resources must cover both prefixes.
			case FLOWERS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.flower_iris, "Iris"),
						new IndexedLabel(R.drawable.flower_jasmine, "Jasmine"),
						new IndexedLabel(R.drawable.flower_lavender, "Lavender"),
						new IndexedLabel(R.drawable.flower_lotus, "Lotus"),
						new IndexedLabel(R.drawable.flower_rose, "Rose"),
						new IndexedLabel(R.drawable.flower_sunflower, "Sunflower"),
						new IndexedLabel(R.drawable.flowers_tulip, "Tulips")
				));
				break;
			// Seventeen vegetables. veg_tomato is also the picture for "T" in ALPHABETS, so the
			// two categories share one resource.
			case VEGETABLES:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.veg_beetroot, "Beetroot"),
						new IndexedLabel(R.drawable.veg_broccoli, "Broccoli"),
						new IndexedLabel(R.drawable.veg_cabbage, "Cabbage"),
						new IndexedLabel(R.drawable.veg_capsicum, "Capsicum"),
						new IndexedLabel(R.drawable.veg_carrot, "Carrot"),
						new IndexedLabel(R.drawable.veg_cauliflower, "Cauliflower"),
						new IndexedLabel(R.drawable.veg_chilli, "Chili"),
						new IndexedLabel(R.drawable.veg_corn, "Corn"),
						new IndexedLabel(R.drawable.veg_cucumber, "Cucumber"),
						new IndexedLabel(R.drawable.veg_garlic, "Garlic"),
						new IndexedLabel(R.drawable.veg_ginger, "Ginger"),
						new IndexedLabel(R.drawable.veg_mushroom, "Mushroom"),
						new IndexedLabel(R.drawable.veg_onion, "Onion"),
						new IndexedLabel(R.drawable.veg_potato, "Potato"),
						new IndexedLabel(R.drawable.veg_pumpkin, "Pumpkin"),
						new IndexedLabel(R.drawable.veg_radish, "Radish"),
						new IndexedLabel(R.drawable.veg_tomato, "Tomato")
				));
				break;
			// Thirteen birds. "Kiwi" here uses bird_kiwi, a different picture from the fruit
			// labelled "Kiwi", so the same label appears in two categories with different
			// pictures.
			case BIRDS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.bird_crow, "Crow"),
						new IndexedLabel(R.drawable.bird_dove, "Dove"),
						new IndexedLabel(R.drawable.bird_duck, "Duck"),
						new IndexedLabel(R.drawable.bird_eagle, "Eagle"),
						new IndexedLabel(R.drawable.bird_hen, "Hen"),
						new IndexedLabel(R.drawable.bird_kiwi, "Kiwi"),
						new IndexedLabel(R.drawable.bird_owl, "Owl"),
						new IndexedLabel(R.drawable.bird_parrot, "Parrot"),
						new IndexedLabel(R.drawable.bird_peacock, "Peacock"),
						new IndexedLabel(R.drawable.bird_pigeon, "Pigeon"),
						new IndexedLabel(R.drawable.bird_sparrow, "Sparrow"),
						new IndexedLabel(R.drawable.bird_swan, "Swan"),
						new IndexedLabel(R.drawable.bird_vulture, "Vulture")
				));
				break;
			// Fifteen body parts, some labelled differently from their resource names:
			// body_stomach is "Abdomen", body_eye is "Eyes" and body_hands is "Hand".
			case BODY_PARTS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.body_head, "Head"),
						new IndexedLabel(R.drawable.body_face, "Face"),
						new IndexedLabel(R.drawable.body_hair, "Hair"),
                        new IndexedLabel(R.drawable.body_ear, "Ear"),
                        new IndexedLabel(R.drawable.body_eye, "Eyes"),
                        new IndexedLabel(R.drawable.body_nose, "Nose"),
                        new IndexedLabel(R.drawable.body_mouth, "Mouth"),
						new IndexedLabel(R.drawable.body_teeth, "Teeth"),
                        new IndexedLabel(R.drawable.body_tongue, "Tongue"),
                        new IndexedLabel(R.drawable.body_hands, "Hand"),
                        new IndexedLabel(R.drawable.body_fingers, "Fingers"),
                        new IndexedLabel(R.drawable.body_elbow, "Elbow"),
						new IndexedLabel(R.drawable.body_stomach, "Abdomen"),

						new IndexedLabel(R.drawable.body_leg, "Legs"),
						new IndexedLabel(R.drawable.body_knee, "Knee")
				));
				break;
			// Thirteen vehicles. vehicle_airplane is labelled "Aeroplane", and eight of these
			// entries reappear in ASSORTED.
			case VEHICLES:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.vehicle_bicycle, "Bicycle"),
						new IndexedLabel(R.drawable.vehicle_motorcycle, "Motorcycle"),
						new IndexedLabel(R.drawable.vehicle_scooter, "Scooter"),
						new IndexedLabel(R.drawable.vehicle_car, "Car"),
						new IndexedLabel(R.drawable.vehicle_jeep, "Jeep"),
						new IndexedLabel(R.drawable.vehicle_van, "Van"),
						new IndexedLabel(R.drawable.vehicle_bus, "Bus"),
						new IndexedLabel(R.drawable.vehicle_truck, "truck"),
						new IndexedLabel(R.drawable.vehicle_tractor, "Tractor"),
						new IndexedLabel(R.drawable.vehicle_train, "Train"),
						new IndexedLabel(R.drawable.vehicle_ship, "Ship"),
						new IndexedLabel(R.drawable.vehicle_airplane, "Aeroplane"),
						new IndexedLabel(R.drawable.vehicle_helicopter, "Helicopter")
				));
				break;

			// Ten domestic animals. domestic_cat, domestic_dog and domestic_rat also serve as the
			// C, D and R pictures in ALPHABETS.
			case DOMESTIC_ANIMALS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.domestic_camel, "Camel"),
						new IndexedLabel(R.drawable.domestic_cat, "Cat"),
						new IndexedLabel(R.drawable.domestic_cow, "Cow"),
						new IndexedLabel(R.drawable.domestic_dog, "Dog"),
						new IndexedLabel(R.drawable.domestic_donkey, "Donkey"),
						new IndexedLabel(R.drawable.domestic_goat, "Goat"),
						new IndexedLabel(R.drawable.domestic_pig, "Pig"),
						new IndexedLabel(R.drawable.domestic_rabbit, "Rabbit"),
						new IndexedLabel(R.drawable.domestic_rat, "Rat"),
						new IndexedLabel(R.drawable.domestic_sheep, "Sheep")
				));
				break;
			// Ten wild animals. The elephant, fox, kangaroo, lion, monkey and zebra pictures are
			// reused for E, F, K, L, M and Z in ALPHABETS.
			case WILD_ANIMALS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.wild_bear, "Bear"),
						new IndexedLabel(R.drawable.wild_deer, "Deer"),
						new IndexedLabel(R.drawable.wild_elephant, "Elephant"),
						new IndexedLabel(R.drawable.wild_fox, "Fox"),
						new IndexedLabel(R.drawable.wild_giraffe, "Giraffe"),
						new IndexedLabel(R.drawable.wild_kangaroo, "Kangaroo"),
						new IndexedLabel(R.drawable.wild_lion, "Lion"),
						new IndexedLabel(R.drawable.wild_monkey, "Monkey"),
						new IndexedLabel(R.drawable.wild_tiger, "Tiger"),
						new IndexedLabel(R.drawable.wild_zebra, "Zebra")
				));
				break;
			// Nine sea animals. sea_penguin is also the picture for "P" in ALPHABETS.
			case SEA_ANIMALS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.sea_clownfish, "Clown fish"),
						new IndexedLabel(R.drawable.sea_crab, "Crab"),
						new IndexedLabel(R.drawable.sea_dolphin, "Dolphin"),
						new IndexedLabel(R.drawable.sea_octopus, "Octopus"),
						new IndexedLabel(R.drawable.sea_penguin, "Penguin"),
						new IndexedLabel(R.drawable.sea_seahorse, "Sea horse"),
						new IndexedLabel(R.drawable.sea_shark, "Shark"),
						new IndexedLabel(R.drawable.sea_starfish, "Star fish"),
						new IndexedLabel(R.drawable.sea_turtle, "Turtle")
				));
				break;
			// Eight insects, all of which except the ant reappear in ASSORTED.
			case INSECT_ANIMALS:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.insect_ant, "Ant"),
						new IndexedLabel(R.drawable.insect_beetle, "Beetle"),
						new IndexedLabel(R.drawable.insect_butterfly, "Butterfly"),
						new IndexedLabel(R.drawable.insect_caterpillar, "Caterpillar"),
						new IndexedLabel(R.drawable.insect_housefly, "Housefly"),
						new IndexedLabel(R.drawable.insect_spider, "Spider"),
						new IndexedLabel(R.drawable.insect_ladybug, "Ladybug"),
						new IndexedLabel(R.drawable.insect_mosquito, "Mosquito")
				));
				break;
			// ASSORTED holds 61 entries drawn from other categories' resources. They come in runs
			// by kind: 7 shapes, 8 vehicles, 8 birds, 3 produce items, then 10 domestic, 8 sea, 10
			// wild and 7 insect animals. Because the runs are not interleaved, a caller wanting a
			// mixed order has to shuffle the copy it receives. getCategoryTitle returns null for
			// this category.
			case ASSORTED:
				items = new ArrayList<IndexedLabel>(Arrays.asList(
						new IndexedLabel(R.drawable.shape_square, "Square"),
						new IndexedLabel(R.drawable.shape_triangle, "Triangle"),
						new IndexedLabel(R.drawable.shape_diamond, "Diamond"),
						new IndexedLabel(R.drawable.shape_heart, "Heart"),
						new IndexedLabel(R.drawable.shape_pentagon, "Pentagon"),
						new IndexedLabel(R.drawable.shape_hexagon, "Hexagon"),
						new IndexedLabel(R.drawable.shape_star, "Star"),
						new IndexedLabel(R.drawable.vehicle_motorcycle, "Motorcycle"),
						new IndexedLabel(R.drawable.vehicle_scooter, "Scooter"),
						new IndexedLabel(R.drawable.vehicle_car, "Car"),
						new IndexedLabel(R.drawable.vehicle_jeep, "Jeep"),
						new IndexedLabel(R.drawable.vehicle_van, "Van"),
						new IndexedLabel(R.drawable.vehicle_bus, "Bus"),
						new IndexedLabel(R.drawable.vehicle_truck, "truck"),
						new IndexedLabel(R.drawable.vehicle_tractor, "Tractor"),
						new IndexedLabel(R.drawable.bird_crow, "Crow"),
						new IndexedLabel(R.drawable.bird_dove, "Dove"),
						new IndexedLabel(R.drawable.bird_duck, "Duck"),
						new IndexedLabel(R.drawable.bird_owl, "Owl"),
						new IndexedLabel(R.drawable.bird_parrot, "Parrot"),
						new IndexedLabel(R.drawable.bird_pigeon, "Pigeon"),
						new IndexedLabel(R.drawable.bird_sparrow, "Sparrow"),
						new IndexedLabel(R.drawable.bird_vulture, "Vulture"),
                        new IndexedLabel(R.drawable.veg_broccoli, "Broccoli"),
                        new IndexedLabel(R.drawable.fruit_apple, "Apple"),
                        new IndexedLabel(R.drawable.fruit_pear, "Pear"),

						new IndexedLabel(R.drawable.domestic_camel, "Camel"),
						new IndexedLabel(R.drawable.domestic_cat, "Cat"),
						new IndexedLabel(R.drawable.domestic_cow, "Cow"),
						new IndexedLabel(R.drawable.domestic_dog, "Dog"),
						new IndexedLabel(R.drawable.domestic_donkey, "Donkey"),
						new IndexedLabel(R.drawable.domestic_goat, "Goat"),
						new IndexedLabel(R.drawable.domestic_pig, "Pig"),
						new IndexedLabel(R.drawable.domestic_rabbit, "Rabbit"),
						new IndexedLabel(R.drawable.domestic_rat, "Rat"),
						new IndexedLabel(R.drawable.domestic_sheep, "Sheep"),
						new IndexedLabel(R.drawable.sea_clownfish, "Clown fish"),
						new IndexedLabel(R.drawable.sea_crab, "Crab"),
						new IndexedLabel(R.drawable.sea_dolphin, "Dolphin"),
						new IndexedLabel(R.drawable.sea_octopus, "Octopus"),
						new IndexedLabel(R.drawable.sea_penguin, "Penguin"),
						new IndexedLabel(R.drawable.sea_seahorse, "Sea horse"),
						new IndexedLabel(R.drawable.sea_shark, "Shark"),
						new IndexedLabel(R.drawable.sea_turtle, "Turtle"),
						new IndexedLabel(R.drawable.wild_bear, "Bear"),
						new IndexedLabel(R.drawable.wild_deer, "Deer"),
						new IndexedLabel(R.drawable.wild_elephant, "Elephant"),
						new IndexedLabel(R.drawable.wild_fox, "Fox"),
						new IndexedLabel(R.drawable.wild_giraffe, "Giraffe"),
						new IndexedLabel(R.drawable.wild_kangaroo, "Kangaroo"),
						new IndexedLabel(R.drawable.wild_lion, "Lion"),
						new IndexedLabel(R.drawable.wild_monkey, "Monkey"),
						new IndexedLabel(R.drawable.wild_tiger, "Tiger"),
						new IndexedLabel(R.drawable.wild_zebra, "Zebra"),
						new IndexedLabel(R.drawable.insect_beetle, "Beetle"),
						new IndexedLabel(R.drawable.insect_butterfly, "Butterfly"),
						new IndexedLabel(R.drawable.insect_caterpillar, "Caterpiller"),
						new IndexedLabel(R.drawable.insect_housefly, "Housefly"),
						new IndexedLabel(R.drawable.insect_spider, "Spider"),
						new IndexedLabel(R.drawable.insect_ladybug, "Ladybug"),
						new IndexedLabel(R.drawable.insect_mosquito, "Mosquito")
				));
				break;

			// Categories with no case, such as NUMBERS, COLORS, ANIMALS, FRUITS_AND_FLOWERS and
			// CONNECTABC, get an empty list rather than null. A caller can iterate without a null
			// check but must handle size 0, for example before picking a random index.
			default:
				items = new ArrayList<IndexedLabel>();

				break;
		}
		return items;
	}

	/**
	 * Holds 27 entries, one more than getLetters. Index 0 is the heading "Alphabets" and index i
	 * + 1 is the word for letter i. For example, index 3 is "Cat", which goes with "C" at index 2
	 * of getLetters and of the ALPHABETS items. Inserting or removing an entry shifts every later
	 * pairing.
	 */
	@Override
	public String[] getLetterWords() {
		return new String[]{"Alphabets", "Apple", "Banana", "Cat", "Dog", "Elephant", "Fox", "Grapes", "Hand", "Ice Cream", "Jug", "Kangaroo", "Lion", "Monkey", "Nose", "Orange", "Penguin", "Queen", "Rat", "Strawberry", "Tomato", "Umbrella", "Vulture", "Watermelon", "Xylophone", "Yacht", "Zebra"};
	}
}
