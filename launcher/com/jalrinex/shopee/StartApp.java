package com.jalrinex.shopee;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host: the stub API server, then the launcher activity as
 * Android's launcher would, following each activity it starts until MainActivity shows Home.
 * Writes a PNG of each screen it reaches under target/screens/.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    public static final int PORT = 18080;
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    @Test
    public void start() throws Exception {
        ApiServer.ensureStarted(PORT);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);
        int n = 0;
        screenshot(activity, ++n + "-" + activity.getClass().getSimpleName());
        while (!(activity instanceof MainActivity)) {
            Activity from = activity;
            Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity(), 20000);
            if (next == null) {
                throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
            }
            activity = launch(next);
            screenshot(activity, ++n + "-" + activity.getClass().getSimpleName());
        }
        RecyclerView home = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0, 20000);
        screenshot(activity, ++n + "-Home");
        System.out.println("Screens written to " + new File("target/screens").getAbsolutePath());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Android installs only signed apps (LoginActivity reads the signatures); Robolectric's
        // record of the app has none, so the host gives it one.
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        if (app.signatures == null) {
            app.signatures = new Signature[] {new Signature("00")};
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        idle();
        return controller.get();
    }

    /** Recreates a launched activity as a configuration change does; returns the new instance. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : launched) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return controller.get();
            }
        }
        throw new AssertionError("not launched here");
    }

    /** Destroys the activities launched so far, so that they leave the event bus. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
        idle();
    }

    /** The view of the activity's fragment of that type. */
    public static View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or the time is up; returns the last check. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        Boolean result = waitFor(() -> condition.getAsBoolean() ? true : null, timeoutMs);
        return result != null;
    }

    /** Runs the main looper until the supplier gives a non-null value or the time is up. */
    public static <T> T waitFor(Supplier<T> supplier, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            T value = supplier.get();
            if (value != null || System.currentTimeMillis() > end) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
