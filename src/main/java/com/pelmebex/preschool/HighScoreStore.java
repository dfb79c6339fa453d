/*
 * Keeps one high score per category in the private "HighScore" preferences file. The key is "0"
 * followed by the category number, so category 2 uses "02", and an unset score reads as 0.
 */
package com.pelmebex.preschool;

import android.content.Context;
import android.content.SharedPreferences;

public class HighScoreStore {
	
	Context context;
	
	public HighScoreStore(Context context) {
		this.context = context;
	}

	public  int getHighScore(int category)
	{
		SharedPreferences preferences = context.getSharedPreferences("HighScore", Context.MODE_PRIVATE);
		return preferences.getInt("0"+category, 0);
	}
	
	public void setHighScore(int category, int score)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("HighScore", Context.MODE_PRIVATE).edit();
		editor.putInt("0"+category, score);
		editor.commit();
	}

}
