package com.pelmebex.preschool;

import java.util.ArrayList;

/**
 * Supplies display text by resource id, key or enum value; in the shown code, instances come from
 * LabelProviderFactory.create().
 */
public interface StringProvider {

    String getString(int resId);

    String getLessonText(ShapeType shape);

    String getQuizText(Colour colour);

    String getScreenText(NumberWord number);

    String getMessageText(Rating rating);

    String getTranslation(String key);

    ArrayList getCategoryItems(ActivityCategory category);

    String[] getLanguageNames();

    String[] getOptionNames(boolean pictureSupported);

    String getCategoryTitle(ActivityCategory category);

    String[] getWordList();
}
