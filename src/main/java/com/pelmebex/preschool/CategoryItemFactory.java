/*
 * Builds the list a screen shows for one category: a header item pairing the category's icon
 * drawable with its title, followed by the provider's items for that category. Unlike
 * CategoryHelper.listItemsFor, it handles each animal group on its own and has no case for ANIMALS
 * or FRUITS_AND_FLOWERS.
 */
package com.pelmebex.preschool;

import java.util.ArrayList;

public class CategoryItemFactory {

    /**
     * The list starts empty, so a category without a case, such as ANIMALS, NUMBERS or
     * FRUITS_AND_FLOWERS, yields an empty list rather than null. When a case matches, index 0 is
     * the header and the provider's items start at index 1.
     */
    public static ArrayList buildCategoryItems(ActivityCategory category) {
        ArrayList items = new ArrayList();
        // One provider serves both the title and the items, so the header text and the list come
        // from the same source.
        StringProvider provider = LabelProviderFactory.create();

        switch (category) {
            case ALPHABETS:
                // IndexedLabel takes the drawable first and the label second; this header uses the
                // same icon that CategoryHelper.categoryIconRes returns for ALPHABETS.
                items.add(new IndexedLabel(R.drawable.icon_alphabets,
                        provider.getCategoryTitle(ActivityCategory.ALPHABETS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.ALPHABETS));
                break;
            case SHAPES:
                items.add(new IndexedLabel(R.drawable.shape_shape,
                        provider.getCategoryTitle(ActivityCategory.SHAPES)));
                items.addAll(provider.getCategoryItems(ActivityCategory.SHAPES));
                break;
            case FRUITS:
                items.add(new IndexedLabel(R.drawable.fruit_fruit,
                        provider.getCategoryTitle(ActivityCategory.FRUITS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.FRUITS));
                break;
            case VEGETABLES:
                items.add(new IndexedLabel(R.drawable.veg_veg,
                        provider.getCategoryTitle(ActivityCategory.VEGETABLES)));
                items.addAll(provider.getCategoryItems(ActivityCategory.VEGETABLES));
                break;
            // FLOWERS gets its own flowers_flowers icon here, while categoryIconRes returns the
            // fruit icon for it.
            case FLOWERS:
                items.add(new IndexedLabel(R.drawable.flowers_flowers,
                        provider.getCategoryTitle(ActivityCategory.FLOWERS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.FLOWERS));
                break;
            case BIRDS:
                items.add(new IndexedLabel(R.drawable.bird_bird,
                        provider.getCategoryTitle(ActivityCategory.BIRDS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.BIRDS));
                break;
            case BODY_PARTS:
                items.add(new IndexedLabel(R.drawable.body_body,
                        provider.getCategoryTitle(ActivityCategory.BODY_PARTS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.BODY_PARTS));
                break;
            case VEHICLES:
                items.add(new IndexedLabel(R.drawable.vehicles_vehicles,
                        provider.getCategoryTitle(ActivityCategory.VEHICLES)));
                items.addAll(provider.getCategoryItems(ActivityCategory.VEHICLES));
                break;
            // Each of the four animal groups gets its own icon here, while categoryIconRes gives
            // ANIMALS only the domestic one.
            case DOMESTIC_ANIMALS:
                items.add(new IndexedLabel(R.drawable.animals_domestic,
                        provider.getCategoryTitle(ActivityCategory.DOMESTIC_ANIMALS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.DOMESTIC_ANIMALS));
                break;
            case WILD_ANIMALS:
                items.add(new IndexedLabel(R.drawable.animals_wild,
                        provider.getCategoryTitle(ActivityCategory.WILD_ANIMALS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.WILD_ANIMALS));
                break;
            case SEA_ANIMALS:
                items.add(new IndexedLabel(R.drawable.animals_sea,
                        provider.getCategoryTitle(ActivityCategory.SEA_ANIMALS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.SEA_ANIMALS));
                break;
            case INSECT_ANIMALS:
                items.add(new IndexedLabel(R.drawable.animals_insects,
                        provider.getCategoryTitle(ActivityCategory.INSECT_ANIMALS)));
                items.addAll(provider.getCategoryItems(ActivityCategory.INSECT_ANIMALS));
                break;
        }
        return items;
    }
}
