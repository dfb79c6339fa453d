/*
 * Contract for the text the app shows: category titles and items; shape, colour and number names;
 * ratings, letters and feedback words; and translation by key.
 */
package com.pelmebex.preschool;

import java.util.ArrayList;

public interface StringProvider {

    String getCategoryNoun(int categoryIndex);

    String getShapeName(ShapeType shape);

    String getColourName(Colour colour);

    String getNumberWord(NumberWord number);

    String getRatingText(Rating rating);

    String getTranslation(String key);

    ArrayList getCategoryItems(ActivityCategory category);

    String[] getLetterWords();

    String[] getFeedbackWords(boolean correct);

    String getCategoryTitle(ActivityCategory category);

    String[] getLetters();
}
