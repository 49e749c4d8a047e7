import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import shop.ShopServer;

/**
 * The start command's host (mvn -q test -Dtest=StartApp): Android here is Robolectric, so this runs
 * the app in it against the shop stand-in on 127.0.0.1. It launches the manifest's launcher,
 * follows the app's own intents (splash, guide, its enter button, main screen), prints what each
 * screen shows and writes the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShopServer server = ShopServer.start();
		ApiConfig.getInstance();
		AppPrefs.setIp("127.0.0.1");
		AppPrefs.setPort(String.valueOf(server.getPort()));
		ApiConfig.getInstance().refreshUrls();
		System.out.println("Shop stand-in on " + ApiConfig.baseUrl);

		Context app = RuntimeEnvironment.getApplication();
		Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		run(2500);
		Activity guide = open(shadowOf(splash).getNextStartedActivity());
		((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(3);
		run(1000);
		run(100);
		draw(guide);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.view_pager);
		System.out.println("== GuideActivity: page " + (pages.getCurrentItem() + 1) + " of "
				+ pages.getAdapter().getCount() + ", enter button "
				+ (guide.findViewById(R.id.button).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		guide.findViewById(R.id.button).performClick();
		Activity main = open(shadowOf(guide).getNextStartedActivity());
		run(3000);
		print(main);

		Bitmap bitmap = draw(main);
		File png = new File(System.getProperty("basedir", "."), "target/main-screen.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Main screen drawn to " + png);
		server.stop();
	}

	/** Draws the screen; the guide's pager moves to its page as a frame is drawn. */
	private static Bitmap draw(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static Activity open(Intent intent) throws Exception {
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		Activity activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent)
				.setup().get();
		run(100);
		print(activity);
		return activity;
	}

	/** Lets the app's threads and its main looper work for the given time. */
	private static void run(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void print(Activity activity) {
		StringBuilder text = new StringBuilder();
		collect(activity.getWindow().getDecorView(), text);
		System.out.println("== " + activity.getClass().getSimpleName() + ":"
				+ (text.length() == 0 ? " (pictures, no text)" : text));
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
