package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * The start: runs the book in Robolectric for ten seconds with its log on the console and saves
 * what the window shows to target/start.png. Run it with mvn test -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BookTestBase {

	@Test
	public void startBook() throws Exception {
		// Robolectric's log goes to the console.
		ShadowLog.stream = System.out;
		start();
		run(10000);
		View window = book.getWindow().getDecorView();
		// The picture matches the window's size at 32 bits per pixel.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException.
		try (FileOutputStream png = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}
}
