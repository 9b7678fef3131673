package com.quamelia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quamelia.activity.MemberCenterActivity;
import com.quamelia.activity.SearchJobsActivity;
import com.quamelia.activity.zhiwei.CityActivity;
import com.quamelia.activity.zhiwei.CitylevelActivity;
import com.quamelia.activity.zhiwei.FBRQActivity;
import com.quamelia.activity.zhiwei.HYMCActivity;
import com.quamelia.activity.zhiwei.PostJobActivity;
import com.quamelia.activity.zhiwei.WorkAreaActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.SiteServer;

/**
 * Test helpers: the stand-in site, waiting for replies, and reading what a screen shows.
 */
public final class Zhan {

	private Zhan() {
	}

	/**
	 * Starts the stand-in site and the launcher (whose fields the resume pages read), signed in
	 * as user with pwd.
	 */
	public static MemberCenterActivity launcher(String user, String pwd) throws Exception {
		SiteServer.start();
		MemberCenterActivity launcher = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
		MemberCenterActivity.username.setText(user);
		MemberCenterActivity.password.setText(pwd);
		return launcher;
	}

	/**
	 * Clears the job search's choices, which the pickers keep in static fields for the whole run.
	 */
	public static void noJobChoices() {
		WorkAreaActivity.gzdq_ID = null;
		WorkAreaActivity.xianshi = "不限";
		CityActivity.gzdq_id = null;
		PostJobActivity.zwlb_ID = null;
		PostJobActivity.xianshi = "不限";
		CitylevelActivity.zwlb_id = null;
		FBRQActivity.fbri_ID = null;
		FBRQActivity.xianshi = "不限";
		HYMCActivity.hymc_ID = null;
		HYMCActivity.xianshi = "不限";
		SearchJobsActivity.guanjianzi = null;
	}

	/**
	 * Idles the main looper, where the replies arrive, until done holds (at most 10 s).
	 */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("no reply in time");
	}

	/**
	 * Waits until the list has at least n rows, and returns it.
	 */
	public static ListView rows(Activity activity, int listId, int n) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(listId);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() >= n);
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/**
	 * The texts of the list's row at position.
	 */
	public static List<String> row(ListView list, int position) {
		return texts(list.getAdapter().getView(position, null, list));
	}

	/**
	 * Leaves touch mode and, as with a keypad, presses down on the list downs times, then each
	 * key of then.
	 */
	public static void keys(ListView list, int downs, int... then) {
		ReflectionHelpers.callInstanceMethod(list.getViewRootImpl(), "ensureTouchMode",
				ReflectionHelpers.ClassParameter.from(boolean.class, false));
		list.requestFocus();
		for (int i = 0; i < downs + then.length; i++) {
			int code = i < downs ? KeyEvent.KEYCODE_DPAD_DOWN : then[i - downs];
			list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	/**
	 * Clicks the row at position.
	 */
	public static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The texts of every shown TextView below view, in order.
	 */
	public static List<String> texts(View view) {
		List<String> found = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return found;
		}
		if (view instanceof TextView) {
			found.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	/**
	 * The activity that activity started last, made and shown.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity activity, Class<T> cls) {
		android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
			fail("expected " + cls.getSimpleName() + ", started " + intent);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
