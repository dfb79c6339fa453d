/*
 * Launches the app and checks that it ends on the select screen with exactly one launch recorded.
 * It then draws the whole window into an ARGB bitmap and saves it as a PNG.
 */
package com.pelmebex.preschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher's splash counts the launch and hands over to the home screen, whose
 * picture is written to target/home.png.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends Host {

	@Test
	public void launcherReachesHomeScreen() throws Exception {
		Activity home = launch();

		assertTrue(home instanceof select);
		// launch_count is read as a long under the "apprater" preferences; the default 0 would
		// mean no launch was counted.
		assertEquals(1, app().getSharedPreferences("apprater", 0).getLong("launch_count", 0));

		View screen = home.getWindow().getDecorView();
		// The qualifiers fix the screen at 360×640 dp at xxhdpi, and NATIVE graphics mode makes
		// draw produce real pixels.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target folder must already exist, or opening the file throws.
		try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
