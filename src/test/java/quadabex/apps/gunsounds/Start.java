/*
 * Renders the resumed MainActivity's whole window into a bitmap of its laid-out size.
 */
package quadabex.apps.gunsounds;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The start: launches MainActivity in Robolectric, its Android here, and writes what the screen
 * shows to target/screen.png. Run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// setup() lays the window out, so the decor view has a nonzero width and height; NATIVE
		// graphics mode makes draw paint real pixels.
		View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Throws if the target folder does not exist; try-with-resources closes the file even when
		// compress fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so Android ignores the quality of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
