/*
 * The app's start command on its Robolectric host (run by `mvn test -Dtest=AppLauncher`, see the
 * README): creates the manifest's Application, launches the launcher activity (or the screen
 * given by -Dscreen), follows every activity the app starts, and writes a PNG and a view-tree
 * dump of each screen (and of a dialog or pop-up over it) to target/launch/. Options, all optional:
 *   -Dscreen=/app/SelectLoginRegisteredActivity   an ARouter path, or an activity class name
 *   -Dextras="device_id:long=3;title=Hello"        extras for that screen (types: int, long, boolean, double; else String)
 *   -Dsteps="tap:tv_confirm;type:et_email=a@b.c;tap:English;wait:2000;allow"   views by id name (a tap also
 *                                                  by shown text), in order; wait runs in real time as well;
 *                                                  allow answers the app's last permission request as a user who taps Allow;
 *                                                  back presses the phone's back button
 *   -Didle=1500                                    milliseconds the main looper runs after each step
 *   -Ddevices=119,81:1:2@C0:00:00:00:00:51          stand-in BLE devices to switch on (host/BleHost)
 *   -Dserver=false                                 do not start the replacement of the app's server
 * Unless -Dserver=false, the runner starts the replacement of the app's server (stubs/, LocalServer)
 * before the Application is created and points the app's server setting at it; in a step
 * "type:<id>=@code" types the verification code that server sent since the last tap (waiting a few
 * seconds for it). Steps find views in every window over the screen, newest first (dialogs,
 * pop-ups), and a tap reaches the nearest clickable view, as a finger does. As on a phone on Wi-Fi, the
 * active network reaches the internet, and each service the app starts or binds runs (BleHost.Services).
 */
package com.normevik.elink;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.elink.host.BleHost;
import com.normevik.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppLauncher.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = BleHost.Services.class)
public class AppLauncher {

    /**
     * Starts the replacement of the app's server before Robolectric creates the Application (unless
     * -Dserver=false) and shares its classes with the app's sandbox, so steps can read what it sent.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            if (Boolean.parseBoolean(System.getProperty("server", "true")) && LocalServer.running() == null) {
                try {
                    LocalServer.start();
                } catch (IOException e) {
                    throw new InitializationError(e);
                }
            }
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("com.normevik.server.")
                    .build();
        }
    }

    private final File out = new File("target/launch");
    private final long idleMs = Long.getLong("idle", 1500);
    private int shot;
    private int codesBefore;
    private Activity current;
    private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();

    @Test
    public void run() throws Exception {
        out.mkdirs();
        // frames wait for the clock, as on a phone: else each frame advances it, and a screen with an
        // endless animation (a scan's spinner) runs its clock without bound in every idle and wait
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        onWifi(app);
        com.solretro.smartscooter.StandInScooter.register();
        com.callatro.businesslib.codeTable.BikeComputerStandIn.register();
        BleHost.install(app, System.getProperty("devices", ""));
        show(firstIntent(app));
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.isBlank()) {
                doStep(step.trim());
            }
        }
    }

    /** The active network is a Wi-Fi network that reaches the internet (NetworkUtils, NetworkStateFlow). */
    private static void onWifi(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private Intent firstIntent(Application app) throws Exception {
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setComponent(new ComponentName(app, info.activityInfo.name));
        } else if (screen.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(screen);
            LogisticsCenter.completion(postcard);
            intent = new Intent(app, postcard.getDestination());
        } else {
            intent = new Intent(app, Class.forName(screen));
        }
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (extra.contains("=")) {
                putExtra(intent, extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        return intent;
    }

    private static void putExtra(Intent intent, String key, String value) {
        String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "";
        key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
        switch (type) {
            case "int": intent.putExtra(key, Integer.parseInt(value)); break;
            case "long": intent.putExtra(key, Long.parseLong(value)); break;
            case "boolean": intent.putExtra(key, Boolean.parseBoolean(value)); break;
            case "double": intent.putExtra(key, Double.parseDouble(value)); break;
            default: intent.putExtra(key, value);
        }
    }

    /** Starts the activity of the intent, then each activity it starts in turn. */
    @SuppressWarnings("unchecked")
    private void show(Intent intent) throws Exception {
        while (intent != null) {
            if (intent.getComponent() == null) {
                // an intent for another app (the system's permission dialog, a share sheet): not shown here
                System.out.println("Asked another app: " + intent);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                continue;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // as on a phone, the screen beneath pauses, and stops once the new one shows
            ActivityController<? extends Activity> beneath = shown.isEmpty() || current.isFinishing() ? null : shown.get(shown.size() - 1).pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
            if (beneath != null) {
                stopped.add(beneath.stop());
            }
            shown.add(controller);
            current = controller.get();
            System.out.println("Started " + type.getName());
            idle();
            capture();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private void doStep(String step) throws Exception {
        int colon = step.indexOf(':');
        String kind = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (kind) {
            case "tap":
                codesBefore = outbox().size();
                View target = find(arg);
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                break;
            case "type":
                String value = arg.substring(arg.indexOf('=') + 1);
                ((TextView) find(arg.substring(0, arg.indexOf('=')))).setText("@code".equals(value) ? lastCode() : value);
                break;
            case "wait":
                // in real time as well, as on a phone: the server replacement answers on its own threads
                for (long left = Long.parseLong(arg); left > 0; left -= 50) {
                    Thread.sleep(Math.min(50, left));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
                }
                break;
            case "back":
                current.onBackPressed();
                break;
            case "allow":
                ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
                if (request == null) {
                    throw new IllegalStateException(current.getClass().getName() + " asked for no permission");
                }
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // PackageManager.PERMISSION_GRANTED is 0
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        System.out.println("Step " + step);
        idle();
        capture();
        show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static List<String> outbox() {
        return LocalServer.running() == null ? List.of() : LocalServer.running().outbox();
    }

    /**
     * The verification code the replacement server sent last since the last tap; the server answers
     * on its own thread, so this waits up to five seconds of real time for it.
     */
    private String lastCode() throws InterruptedException {
        for (int tries = 0; tries < 100; tries++, Thread.sleep(50)) {
            List<String> outbox = outbox();
            for (int i = outbox.size() - 1; i >= codesBefore; i--) {
                if (outbox.get(i).contains("verification code ")) {
                    return outbox.get(i).substring(outbox.get(i).lastIndexOf(' ') + 1);
                }
            }
        }
        throw new IllegalStateException("the server sent no verification code since the last tap");
    }

    /** The view with this id name, else the first shown one with this text, in the newest window that has one. */
    private View find(String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        List<View> windows = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(current.getWindowManager())).getViews());
        // dialogs and pop-ups newest first, then the current activity's window, which lies beneath them
        Collections.reverse(windows);
        windows.removeIf(window -> ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
        windows.add(current.getWindow().getDecorView());
        for (View window : windows) {
            View view = id != 0 ? window.findViewById(id) : withText(window, name);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view with id or text " + name + " on " + current.getClass().getName());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper; then, as Android does, each activity that finished hands its result
     * back and is destroyed, and the one beneath shows again.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMs));
        Activity below = null;
        for (Iterator<ActivityController<? extends Activity>> it = shown.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            Activity activity = controller.get();
            if (activity.isFinishing()) {
                try {
                    // the result goes back to the screen beneath, if it asked for one
                    if (below != null) {
                        shadowOf(below).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                } catch (RuntimeException notAsked) {
                    // it started the activity without asking for a result
                }
                (stopped.remove(controller) ? controller : controller.pause().stop()).destroy();
                it.remove();
            } else {
                below = activity;
            }
        }
        // the screen beneath a finished one is shown again
        if (current.isFinishing() && !shown.isEmpty()) {
            ActivityController<? extends Activity> beneath = shown.get(shown.size() - 1);
            current = (stopped.remove(beneath) ? beneath.restart().resume() : beneath).get();
        }
    }

    private void capture() throws IOException {
        String name = String.format("%02d-%s", ++shot, current.getClass().getSimpleName());
        write(current.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            write(dialog.getWindow().getDecorView(), name + "-dialog");
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            write(popup.getContentView().getRootView(), name + "-popup");
        }
        System.out.println("Wrote " + new File(out, name + ".png"));
    }

    private void write(View root, String name) throws IOException {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        try (PrintWriter tree = new PrintWriter(new File(out, name + ".txt"))) {
            dump(root, "", tree);
        }
    }

    private static void dump(View view, String indent, PrintWriter tree) {
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        tree.println(indent + view.getClass().getSimpleName() + id + text + shown
                + " [" + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", tree);
            }
        }
    }

    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
