/*
 * Checks the settings tab and the app's crash handler. The first test writes 2048 bytes into the
 * internal cache and 1024 into the external one, then expects the tab to show the version and the
 * summed size, clear both caches, and open the about and policies pages in a WebView. The second
 * test lets a thread throw and checks the exit status, the killed process, the crash log written
 * to external storage and the apology toast. A temporary SecurityManager stops the handler's exit
 * from ending the test JVM.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Process;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvevo.activity.MainActivity;
import com.calvevo.goods.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class SettingsTest extends ShopTestCase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Creates any missing parent directories and fills the file with size zero bytes, so that the
	 * cache size is known exactly.
	 */
	private static File write(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[size]);
		return file;
	}

	private static void assertPage(MainActivity main, int entry, String title, String url) throws Exception {
		main.findViewById(entry).performClick();
		// A condition that is already true just runs the looper once, so that the page's start is
		// processed before next reads it.
		waitFor(() -> true);
		Activity page = next(main);
		assertEquals(title, text(page, R.id.title));
		// Robolectric's WebView shadow records the URL last passed to loadUrl without fetching it.
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void settingsTabShowsVersionAndCacheSizeClearsTheCacheAndOpensTheWebPages() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Blocks image downloads, so that no loader files land in the caches while their size is
		// measured.
		ImageLoader.getInstance().denyNetworkDownloads(true);
		MainActivity main = open(MainActivity.class);
		File internal = write(new File(main.getCacheDir(), "page"), 2048);
		File external = write(new File(main.getExternalCacheDir(), "pictures/one"), 1024);

		main.findViewById(R.id.rb_setting).performClick();
		waitFor(() -> main.findViewById(R.id.ver) != null && text(main, R.id.ver).length() > 0);
		assertEquals("Ver1.0", text(main, R.id.ver));
		// 2048 + 1024 = 3072 bytes, shown as 3.00KB at 1024 bytes per KB.
		assertEquals("3.00KB", text(main, R.id.tv_CacheSize));

		main.findViewById(R.id.ll_clean_cache).performClick();
		// The tab reports an empty cache as 0.0Byte.
		waitFor(() -> text(main, R.id.tv_CacheSize).equals("0.0Byte"));
		assertFalse(internal.exists() || external.exists());

		assertPage(main, R.id.ll_about_us, "About-us", "https://shop.example/mobile/about-us.html");
		assertPage(main, R.id.ll_policies, "Policies", "https://shop.example/mobile/policies.html");
	}

	@Test
	public void anUncaughtExceptionWritesTheCrashLogShowsTheApologyAndEndsTheProcess() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("worker failed");
		});
		// A one-element array lets the anonymous SecurityManager record the exit status from
		// inside its method.
		int[] exitStatus = { 0 };
		// The handler ends with System.exit(1) after killing the process: refuse the exit on the
		// crashing thread alone, so that the test JVM lives on.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				// Only an exit from the crashing worker is refused. An exit from any other thread
				// passes through unchecked.
				if (Thread.currentThread() == worker) {
					exitStatus[0] = status;
					throw new SecurityException("exit refused");
				}
			}
		});
		try {
			worker.start();
			worker.join();
		} finally {
			System.setSecurityManager(previous);
		}
		// The handler asked to exit with status 1, and Robolectric's process shadow recorded
		// killing the test's own pid.
		assertEquals(1, exitStatus[0]);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		File[] logs = new File(Environment.getExternalStorageDirectory(), "shopdemo").listFiles();
		assertEquals(1, logs.length);
		// The name is "crash-" followed by six dash-separated numeric fields, another number and
		// ".log".
		assertTrue(logs[0].getName().matches("crash-\\d{4}(-\\d\\d){5}-\\d+\\.log"));
		String log = new String(Files.readAllBytes(logs[0].toPath()));
		assertTrue(log.contains("versionName=1.0\n"));
		assertTrue(log.contains("java.lang.IllegalStateException: worker failed"));
		// The apology toast can arrive after the worker has ended, so the looper runs until it is
		// the latest toast.
		waitFor(() -> ("I'm very sorry, the app in abnormal exit, we will update and inform you as soon as possible...")
				.equals(lastToast()));
	}
}
