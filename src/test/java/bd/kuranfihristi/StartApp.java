/*
 * Launches the app from its launch intent, lets the splash run, then builds the screen it started
 * and prints its title, class name and visible text. It gives a quick look at the first real
 * screen and asserts nothing.
 */
package bd.kuranfihristi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would (mvn -q test -Dtest=StartApp) and prints the screen that the
 * splash hands over to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Two seconds of main-looper time covers the splash delay, after which the splash has
		// asked for the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println("== " + screen.getTitle() + " (" + screen.getLocalClassName() + ")"
				+ texts(screen.findViewById(android.R.id.content)));
	}

	/**
	 * Walks the view tree depth first. A ListView is expanded through its adapter, one line per
	 * row marked with an asterisk, and other groups join their children's text. Each visible
	 * TextView, buttons included, adds its trimmed text with line breaks turned into spaces.
	 */
	private static String texts(View v) {
		String s = "";
		if (v instanceof ListView) {
			ListView list = (ListView) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				s += "\n  *" + texts(list.getAdapter().getView(i, null, list));
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				s += texts(((ViewGroup) v).getChildAt(i));
			}
		} else if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			s += " " + ((TextView) v).getText().toString().trim().replace('\n', ' ');
		}
		return s;
	}
}
