/*
 * Start runner (not a test of the suite): brings up the backend replacement on 127.0.0.1, points
 * the app at it, creates the launcher activity under Robolectric and runs the main looper until
 * the home screen shows, printing the activity in front and the texts it shows at each step.
 * Run it with the README's start command.
 */
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.dranoza.ActivityGeneral.FirstComing;
import com.dranoza.yonghu.Home.homePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("backend replacement at " + Backend.start().url());
		Activity front = Robolectric.buildActivity(FirstComing.class).setup().get();
		String last = null;
		for (int step = 0; step < 200; step++) {
			String shown = front.getClass().getSimpleName() + " " + texts(front.getWindow().getDecorView(), new ArrayList<String>());
			if (!shown.equals(last)) {
				System.out.println("step " + step + ": " + shown);
				last = shown;
			}
			if (front instanceof homePage) {
				return;
			}
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			android.content.Intent next = Shadows.shadowOf(front).getNextStartedActivity();
			if (next != null) {
				front = Robolectric.buildActivity(activity(next.getComponent().getClassName()), next).setup().get();
			}
		}
		throw new AssertionError("the home screen did not show");
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(name);
	}

	private static List<String> texts(View view, List<String> out) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view.isShown() && view.getContentDescription() != null) {
			out.add(view.getContentDescription().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}
