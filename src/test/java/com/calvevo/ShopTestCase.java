package com.calvevo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.views.LoadingMoreRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

/**
 * Runs the app under Robolectric against a fresh shop stand-in on 127.0.0.1, with the app's own
 * server setting (syscfg Ip and Port) pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopTestCase.CountingAsyncTask.class)
public abstract class ShopTestCase {
	protected ShopServer server;

	@Before
	public void startShop() throws Exception {
		// AppPrefs and ZcfPrefs keep the prefs of the first Application this JVM made, and the
		// cookie store outlives each test: start every test from nothing.
		Context prefsContext = (Context) field(AppPrefs.class, "appContext").get(null);
		for (String name : new String[] { "config", "syscfg", "zcf.config" }) {
			prefsContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
		}
		Object zcfPrefs = field(Class.forName("com.calvevo.session.InstanceHolder"), "instance").get(null);
		((android.content.SharedPreferences) field(zcfPrefs.getClass(), "prefs").get(zcfPrefs)).edit().clear().commit();
		if (CookieHandler.getDefault() instanceof CookieManager) {
			((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
		}
		server = ShopServer.start();
		ApiConfig.getInstance();
		AppPrefs.setIp("127.0.0.1");
		AppPrefs.setPort(String.valueOf(server.getPort()));
		ApiConfig.getInstance().refreshUrls();
	}

	/**
	 * Ends what this test started before the next one begins, where it would run before that
	 * test's app has made its ImageLoader, and where a thread failing would end the JVM through the
	 * app's CrashHandler. The home page's banner timer, which runs while its view lives, is
	 * cancelled; then the app's AsyncTasks, its other threads and what they post to the main
	 * looper are let end while the shop still answers.
	 */
	@After
	public void stopShop() throws Exception {
		cancelTimers();
		waitFor(() -> CountingAsyncTask.running.get() == 0 && !appThreadRunning()
				&& shadowOf(Looper.getMainLooper()).isIdle());
		server.stop();
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	/** Robolectric's AsyncTask, counting the tasks handed to their executor that have not yet run to the end. */
	@Implements(AsyncTask.class)
	public static class CountingAsyncTask<Params, Progress, Result> extends ShadowPausedAsyncTask<Params, Progress, Result> {
		static final AtomicInteger running = new AtomicInteger();

		@Implementation
		@Override
		@SuppressWarnings("unchecked")
		protected AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
			return super.executeOnExecutor(task -> {
				running.incrementAndGet();
				executor.execute(() -> {
					try {
						task.run();
					} finally {
						running.decrementAndGet();
					}
				});
			}, params);
		}
	}

	/** Cancels each Timer made with a default name, as Timer.cancel does, and waits until its thread has ended. */
	private static void cancelTimers() throws Exception {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().equals("java.util.TimerThread") && thread.getName().startsWith("Timer-")) {
				Object queue = field(thread.getClass(), "queue").get(thread);
				synchronized (queue) {
					field(thread.getClass(), "newTasksMayBeScheduled").setBoolean(thread, false);
					Method clear = queue.getClass().getDeclaredMethod("clear");
					clear.setAccessible(true);
					clear.invoke(queue);
					queue.notify();
				}
				thread.join();
			}
		}
	}

	/** True while a thread other than this one is in the app's code, but for one that waits in its Looper. */
	private static boolean appThreadRunning() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			String frames = Arrays.toString(thread.getValue());
			if (thread.getKey() != Thread.currentThread() && frames.contains("com.calvevo.")
					&& !frames.contains("android.os.Looper.loop")) {
				return true;
			}
		}
		return false;
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Runs the main looper, letting the app's threads work, until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/**
	 * Points the app's server setting at a port where nothing answers, or back at the shop, once
	 * the app's loads already started have ended.
	 */
	protected void shopAnswers(boolean answers) throws InterruptedException {
		waitFor(() -> CountingAsyncTask.running.get() == 0);
		AppPrefs.setPort(answers ? String.valueOf(server.getPort()) : "1");
		ApiConfig.getInstance().refreshUrls();
	}

	/** Moves the main looper's clock on, running what falls due (delayed posts, timers). */
	protected static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity that the intent names, through onCreate, onStart and onResume. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the activity that the given one started last. */
	protected static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("nothing started from " + from, intent != null);
		return open(intent);
	}

	/** The text of the latest toast, a plain one or the app's centre toast. */
	protected static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		View view = toast.getView();
		return view == null ? ShadowToast.getTextOfLatestToast()
				: ((TextView) view.findViewById(R.id.toast_text)).getText().toString();
	}

	/** Signs in through the app's sign-in screen and waits until that screen closes. */
	protected static SignInOrRegisterActivity signIn(String email, String password) throws Exception {
		SignInOrRegisterActivity activity = open(SignInOrRegisterActivity.class);
		// The screen adds a second login form on top of the first, inside fragment_login.
		ViewGroup forms = (ViewGroup) activity.findViewById(R.id.fragment_login);
		View form = forms.getChildAt(forms.getChildCount() - 1);
		((EditText) form.findViewById(R.id.et_username)).setText(email);
		((EditText) form.findViewById(R.id.et_password)).setText(password);
		form.findViewById(R.id.btn_login).performClick();
		waitFor(() -> activity.isFinishing() || lastToast() != null);
		return activity;
	}

	/** Scrolls the list to its last item as the user does, and waits until the load that starts has shown. */
	protected static void scrollToEnd(LoadingMoreRefreshListView list) throws InterruptedException {
		ListAdapter before = list.getAdapter();
		list.setSelection(list.getCount() - 1);
		shadowOf(list).populateItems();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getAdapter() != before);
	}
}
