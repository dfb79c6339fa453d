/*
 * Static helpers that turn an ActivityCategory into its item list, title and icon, reading text
 * through a StringProvider from LabelProviderFactory.create(). groupByLetter builds on
 * listItemsFor: it fetches the alphabet items, then the items of each chosen category, and sorts
 * the latter into one group per letter by their drawable resource names. Nothing is cached, so
 * each call asks the factory for a provider again.
 */
package com.pelmebex.preschool;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class CategoryHelper {

    /**
     * Adds the char code of 'a', so 0 gives "a" and 25 gives "z"; an index below 0 or above 26
     * gives null.
     */
    private static String indexToLetter(int index) {
        return (index >= 0 && index < 27) ? String.valueOf((char) (index + 97)) : null;
    }

    /**
     * Combined categories concatenate in a fixed order: fruits then flowers, and domestic, wild,
     * sea then insect animals for ANIMALS. Any category with no case here leaves items null, so
     * callers must pass only those listed.
     */
    public static ArrayList listItemsFor(ActivityCategory category) {
        ArrayList items = null;
        StringProvider provider = LabelProviderFactory.create();
        switch (category) {
            case ALPHABETS:
            case SHAPES:
            case VEGETABLES:
            case VEHICLES:
            case BODY_PARTS:
            case BIRDS:
                items = provider.getCategoryItems(category);
                break;
            case FRUITS_AND_FLOWERS:
            case FRUITS:
            case FLOWERS:
                items = provider.getCategoryItems(ActivityCategory.FRUITS);
                items.addAll(provider.getCategoryItems(ActivityCategory.FLOWERS));
                break;
            case ANIMALS:
                items = provider.getCategoryItems(ActivityCategory.DOMESTIC_ANIMALS);
                items.addAll(provider.getCategoryItems(ActivityCategory.WILD_ANIMALS));
                items.addAll(provider.getCategoryItems(ActivityCategory.SEA_ANIMALS));
                items.addAll(provider.getCategoryItems(ActivityCategory.INSECT_ANIMALS));
                break;
        }
        return items;
    }

    /**
     * Group i starts with the i-th alphabet item and is followed by matching items from the chosen
     * categories. Each entry of selectedCategories must be one that listItemsFor handles, or
     * iterating its null list fails.
     */
    public static ArrayList groupByLetter(ArrayList selectedCategories, Context context) {
        ArrayList letterItems = listItemsFor(ActivityCategory.ALPHABETS);
        ArrayList letterGroups = new ArrayList();
        HashSet letterSet = new HashSet();

        for (IndexedLabel letter : (ArrayList<IndexedLabel>) letterItems) {
            letterGroups.add(new ArrayList(Arrays.asList(letter)));
            // Items equal to an alphabet entry are kept out of the candidates below, so no letter
            // lands in a group twice.
            letterSet.add(letter);
        }

        ArrayList candidates = new ArrayList();
        for (int i = 0; i < selectedCategories.size(); i++) {
            ArrayList categoryItems = listItemsFor((ActivityCategory) selectedCategories.get(i));
            for (IndexedLabel item : (ArrayList<IndexedLabel>) categoryItems) {
                if (!letterSet.contains(item)) {
                    candidates.add(item);
                }
            }
        }

        // An item joins a letter's group when its drawable name contains "_" followed by that letter
        for (int i = 0; i < 26; i++) {
            // The match is a substring test, so a candidate whose name holds two such pairs joins
            // two groups.
            for (IndexedLabel item : (ArrayList<IndexedLabel>) candidates) {
                try {
                    // getResourceName gives "package:type/entry", so a name ending in fruit_apple
                    // contains "_a" and joins group 0. An id it cannot resolve throws, and the
                    // catch only prints the trace, so that item is dropped for this letter.
                    String resName = context.getResources().getResourceName(item.getImageRes());
                    Log.i("dot", "Name" + resName);
                    if (resName.contains("_" + indexToLetter(i))) {
                        ((ArrayList) letterGroups.get(i)).add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return letterGroups;
    }

    public static String categoryTitle(ActivityCategory category) {
        // FRUITS and FLOWERS share the combined title, matching how listItemsFor merges them.
        if (category == ActivityCategory.FRUITS || category == ActivityCategory.FLOWERS) {
            category = ActivityCategory.FRUITS_AND_FLOWERS;
        }
        StringProvider provider = LabelProviderFactory.create();
        return provider.getCategoryTitle(category);
    }

    /**
     * The three fruit and flower categories share one icon, and ANIMALS uses the domestic-animal
     * one; a category with no case returns 1.
     */
    public static int categoryIconRes(ActivityCategory category) {
        switch (category) {
            case ALPHABETS:
                return R.drawable.icon_alphabets;
            case NUMBERS:
                return R.drawable.icon_numbers;
            case COLORS:
                return R.drawable.icon_colors;
            case SHAPES:
                return R.drawable.shape_shape;
            case FRUITS:
            case FLOWERS:
            case FRUITS_AND_FLOWERS:
                return R.drawable.fruit_fruit;
            case VEGETABLES:
                return R.drawable.veg_veg;
            case VEHICLES:
                return R.drawable.vehicles_vehicles;
            case BIRDS:
                return R.drawable.bird_bird;
            case BODY_PARTS:
                return R.drawable.body_body;
            case ANIMALS:
                return R.drawable.animals_domestic;
            case ODDONEOUT:
                return R.drawable.icon_oddoneout;
            case COUNTNUMBERS:
                return R.drawable.icon_count123;
            default:
                return 1;
        }
    }
}
