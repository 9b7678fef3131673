package com.quamelia.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quamelia.Zhan;
import com.quamelia.activity.MemberCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way this host runs it (README: mvn -B -q test -Dtest=Start): the stand-in
 * site, then the launcher under Robolectric; prints the texts on its screen and writes its
 * picture to target/launcher.png. Not one of the tests (its name keeps it out of mvn test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void launcher() throws Exception {
		MemberCenterActivity launcher = Zhan.launcher("", "");
		View screen = launcher.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("MemberCenterActivity shows: " + Zhan.texts(screen));
		System.out.println("picture: target/launcher.png");
	}
}
