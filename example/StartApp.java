/*
 * Launches the app the way a phone's launcher does, under Robolectric, against a local list
 * server, and saves a PNG of the first screen. The server starts first and its base URL goes into
 * the nature.servidor system property before the activity is built. The activity class is taken
 * from the package's launch intent rather than named in the code. After setup the main looper is
 * idled, and then the window's decor view is drawn into a bitmap.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import webservices.ServidorListas;

/**
 * Starts the app as a phone's launcher does, with Robolectric as its host: the stand-in web
 * services of stubs/ on 127.0.0.1, the launcher intent of the manifest, and a PNG of the screen.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 is passed here, and the port actually in use is read back from the server address
		// on the next line, so the URL always matches it.
		HttpServer servidor = ServidorListas.iniciar(new File("stubs/datos"), 0);
		System.setProperty("nature.servidor",
				"http://127.0.0.1:" + servidor.getAddress().getPort());
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity; setup()
		// takes the activity through create, start and resume and makes it visible.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
				launcher).setup().get();
		// Runs work still queued on the paused main looper, so anything posted during startup is
		// on screen before the capture.
		shadowOf(Looper.getMainLooper()).idle();

		View pantalla = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size; with the class's native graphics mode the draw call
		// paints real pixels into this bitmap.
		Bitmap bitmap = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(),
				Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(bitmap));
		File png = new File("target/inicio.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen of " + activity.getLocalClassName() + ": " + png.getAbsolutePath());
		servidor.stop(0);
	}
}
