/*
 * Runs MainActivity in Robolectric through create, start, resume and visible, prints the label of
 * button9, and draws the window's decor view into a bitmap saved as a PNG.
 */
package de.cyvolor.abraham.adventcalendar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric starts MainActivity as a launcher would, prints the button's
 * label and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class)
				.create().start().resume().visible().get();
		System.out.println("Button: " + ((Button) activity.findViewById(R.id.button9)).getText());
		// visible() attaches the window, so the decor view has been laid out and has the nonzero
		// size the bitmap takes.
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so quality 100 is ignored. The relative path needs a target folder
			// under the working directory, or opening the stream fails.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/screen.png");
	}
}
