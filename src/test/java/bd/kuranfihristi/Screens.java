package bd.kuranfihristi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers that drive the screens under Robolectric as a user would. */
final class Screens {

	/** Starts a screen with a Bundle under Intent.EXTRA_INTENT built from key, value pairs. */
	static <T extends Activity> T start(Class<T> screen, Object... pairs) {
		return started(screen, pairs).get();
	}

	/** The same, with the controller that can close the screen as the system would. */
	static <T extends Activity> ActivityController<T> started(Class<T> screen, Object... pairs) {
		Bundle b = new Bundle();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] instanceof Integer) {
				b.putInt((String) pairs[i], (Integer) pairs[i + 1]);
			} else {
				b.putString((String) pairs[i], (String) pairs[i + 1]);
			}
		}
		Intent intent = new Intent(context(), screen);
		intent.putExtra(Intent.EXTRA_INTENT, b);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Starts the screen that a started, as the system would. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** The next screen that a asked for, checked to be of the given class. */
	static Intent next(Activity a, Class<?> screen) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static Bundle extra(Intent intent) {
		return intent.getBundleExtra(Intent.EXTRA_INTENT);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs(String file) {
		return context().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds; background tasks post to it. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The list screen's list, once its loading task has bound it. */
	static ListView list(Activity a, int id) throws InterruptedException {
		ListView list = (ListView) a.findViewById(id);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** Lays XML lists that hold no item over the app's own, for this test only. */
	static void emptyLists() throws IOException {
		File apk = File.createTempFile("empty", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
			for (String name : new String[] { "sureler", "konular_ana", "konular", "sozluk" }) {
				out.putNextEntry(new ZipEntry("assets/system/" + name + ".xml"));
				out.write("<items/>".getBytes("UTF-8"));
			}
		}
		AssetManager assets = context().getAssets();
		ApkAssets[] all = Arrays.copyOf(assets.getApkAssets(), assets.getApkAssets().length + 1);
		all[all.length - 1] = ApkAssets.loadFromPath(apk.getPath());
		assets.setApkAssets(all, true);
	}

	/** Starts a list screen over empty lists; it must say so and close. */
	static void leavesEmpty(Class<? extends Activity> screen, Object... pairs) throws InterruptedException {
		Activity a = start(screen, pairs);
		waitFor(a::isFinishing);
		assertEquals("Sonuç bulunamadı...", ShadowToast.getTextOfLatestToast());
	}

	/** How many cursors, connections and streams are open, as Robolectric's CloseGuard counts them. */
	static int openResources() throws ReflectiveOperationException {
		Field open = ShadowCloseGuard.class.getDeclaredField("openCloseGuards");
		open.setAccessible(true);
		return ((Set<?>) open.get(null)).size();
	}

	static String row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(R.id.textView1)).getText().toString();
	}

	static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getItemIdAtPosition(position));
	}

	/** Types into the filter box and waits until the list shows that many rows. */
	static void filter(Activity a, String text, ListView list, int rows) throws InterruptedException {
		((TextView) a.findViewById(R.id.inputSearch)).setText(text);
		waitFor(() -> list.getAdapter().getCount() == rows);
	}

	/** The button that shows this word on the screen. */
	static Button button(View v, String word) {
		if (v instanceof Button && word.contentEquals(((Button) v).getText())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = button(((ViewGroup) v).getChildAt(i), word);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	static void click(Activity a, String word) {
		Button b = button(a.getWindow().getDecorView(), word);
		assertNotNull("no button " + word, b);
		b.performClick();
	}

	/** Opens the options menu and picks the item whose title holds the word. */
	static void menu(Activity a, String word) {
		Menu menu = new RoboMenu(a);
		a.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().contains(word)) {
				assertTrue(a.onOptionsItemSelected(menu.getItem(i)));
				return;
			}
		}
		throw new AssertionError("no menu item " + word);
	}

	/** Answers the verse dialog that marking opens. */
	static void ayet(String number) {
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.edit)).setText(number);
		d.findViewById(R.id.CloseAboutButton).performClick();
		assertTrue(!d.isShowing());
	}

	/** The alert dialogs shown so far that are not progress dialogs. */
	static AlertDialog[] alerts() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		return shown.stream().filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog))
				.toArray(AlertDialog[]::new);
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	static String text(Activity a) {
		return ((TextView) a.findViewById(R.id.lblmakna)).getText().toString();
	}

	static float size(Activity a) {
		return ((TextView) a.findViewById(R.id.lblmakna)).getTextSize();
	}
}
