/*
 * Runs every ad adapter and then the game plug-in through a full life cycle inside a Robolectric
 * activity, printing each listener event and game center log line. build creates adapters
 * reflectively with a printing listener, call reaches their package-private hooks, and idle drains
 * the main looper after each step that posts work. The banner is loaded once without permissions
 * so the request it makes can be printed and granted, then loaded again. The activity and the
 * container are shared by every step, and inline ad views are added to the container.
 */
package com.we.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.we.game.sdk.core.callback.LoginCallback;
import com.we.game.sdk.opposdk.OppoApplication;
import com.we.game.sdk.opposdk.OppoUser;
import com.we.sdk.core.api.ad.nativead.layout.NativeAdLayout;
import com.we.sdk.core.api.listener.AdListener;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.CustomSplash;
import com.we.sdk.core.custom.base.BaseAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project's start: it does the hosts' part. Like the mediation host, it builds each adapter by
 * class name with a line item, sets a listener that prints every event, and drives the adapter's
 * hooks; like the game SDK, it drives the OPPO plug-in. Run it with
 * mvn -q test -Dtest=OppoExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class OppoExample {
    /**
     * Set at the start of run and passed by build as the Context to every adapter.
     */
    private Activity activity;
    /**
     * The activity's content view; layOut empties it after each native pass, while banner and
     * template views stay attached.
     */
    private FrameLayout container;

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so adapters can attach
        // views and dialogs to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);

        Object banner = build("com.we.sdk.mediation.banner.OPPOBanner");
        // This first load has no permissions granted, so the adapter fails it and asks for them,
        // and that request is read back next.
        call(banner, "loadAd");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("permissions asked: " + Arrays.toString(request.requestedPermissions) + "; the user grants them");
        // Granting exactly what was requested lets the second loadAd pass the permission check.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        call(banner, "loadAd");
        // Lets work the load posted to the main looper finish before the view is fetched.
        idle();
        View bannerView = (View) call(banner, "getAdView");
        showClickClose(bannerView);
        call(banner, "destroy");

        Object interstitial = build("com.we.sdk.mediation.interstitial.OPPOInterstitial");
        call(interstitial, "loadAd");
        idle();
        call(interstitial, "show");
        idle();
        // The interstitial is a dialog; placeholderOf takes the first child of its content frame,
        // whose second child is the close button that clickClose presses.
        clickClose(placeholderOf(ShadowDialog.getLatestDialog()));
        call(interstitial, "destroy");

        // Orientation "0" places the bottom area inside the splash view and "1" leaves it out, so
        // the printed line reads true and then false.
        for (String orientation : new String[]{"0", "1"}) {
            CustomSplash splash = (CustomSplash) build("com.we.sdk.mediation.splash.OPPOSplash", "orientation", orientation);
            TextView bottomArea = new TextView(activity);
            bottomArea.setText("the app's logo");
            splash.setBottomArea(bottomArea);
            call(splash, "loadAd");
            idle();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The splash attaches its own view as the last child of the activity's content frame,
            // so that child is read back here.
            ViewGroup splashView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
            System.out.println("splash, orientation " + orientation + ", bottom area shown: " + (bottomArea.getParent() != null));
            // The splash view's first child is the clickable ad; the bottom area, when present, is
            // a later child.
            clickClose(splashView.getChildAt(0));
            call(splash, "destroy");
        }

        // native_mode "0" selects the self-rendered path, whose assets are written into the
        // NativeAdLayout.
        Object nativeAd = build("com.we.sdk.mediation.nativead.OPPONative", "native_mode", "0");
        layOut(nativeAd);

        // native_mode "1" selects the template path; width and height are dp values scaled by
        // display density, so at density 2.0 the line below prints 600x500.
        Object template = build("com.we.sdk.mediation.nativead.OPPONative", "native_mode", "1",
                "native_template_width", "300", "native_template_height", "250");
        call(template, "loadAd");
        idle();
        // The template returns its own sized view rather than the layout's root, so that returned
        // view is the one shown.
        View templateView = (View) call(template, "getAdView", new NativeAdLayout(activity));
        System.out.println("template view " + templateView.getLayoutParams().width + "x" + templateView.getLayoutParams().height + " px");
        showClickClose(templateView);
        call(template, "destroy");

        // Port 0 lets the OS choose a free port; it is read back into url so every asset and the
        // impression tracker point at this server.
        HttpServer tracker = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tracker.createContext("/", exchange -> {
            System.out.println("tracker got " + exchange.getRequestURI());
            // 204 with length -1 sends no body, and closing the exchange completes the client's
            // request.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        tracker.start();
        String url = "http://127.0.0.1:" + tracker.getAddress().getPort();
        // CreativeNative takes its whole ad as a JSON string in the "native" extra; %%BUNDLE%% and
        // %%USERAGENT%% in the trackers are filled with the package name and the encoded user
        // agent.
        Object creative = build("com.we.sdk.mediation.nativead.CreativeNative", "native", new JSONObject()
                .put("title", "Creative title").put("desc", "Creative body").put("cta", "Open")
                .put("image", url + "/image.png").put("icon", url + "/icon.png").put("rating", "4.5")
                .put("imp_track", url + "/imp?bundle=%%BUNDLE%%&ua=%%USERAGENT%%")
                .put("click_track", "https://landing.example/click?bundle=%%BUNDLE%%").toString());
        layOut(creative);
        // Requests reach the server on its own threads, so a short pause lets them arrive and
        // print before the server stops.
        Thread.sleep(500);
        // The call-to-action click in layOut started an activity whose data is the click_track URL
        // with its bundle macro filled.
        System.out.println("click opened " + shadowOf(activity.getApplication()).getNextStartedActivity().getData());
        tracker.stop(0);

        Object video = build("com.we.sdk.mediation.rewardedvideo.OPPORewardVideo");
        call(video, "loadAd");
        idle();
        System.out.println("video ready: " + call(video, "isReady"));
        // show opens a tip alert first; the video plays only after the tip's positive button is
        // pressed.
        call(video, "show");
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("tip: " + shadowOf(tip).getMessage());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the reward a second alert carries the completion notice, so the latest alert is
        // now that notice rather than the tip.
        System.out.println("notice: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // getShownDialogs still lists the interstitial's dialog from earlier, so only a plain
        // dialog that is still showing, the video, is closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!(dialog instanceof AlertDialog) && dialog.isShowing()) {
                clickClose(placeholderOf(dialog));
            }
        }
        call(video, "destroy");

        runGamePlugin();
    }

    /**
     * Drives the game plug-in as the game SDK would: the application hooks first, then one
     * OppoUser session from login through exit and logout, printing the game center's log after
     * each phase.
     */
    private void runGamePlugin() throws Exception {
        OppoApplication application = new OppoApplication();
        Application app = activity.getApplication();
        // attachBaseContext comes before create, the order in which Android calls an Application's
        // own hooks.
        application.onProxyAttachBaseContext(app);
        application.onProxyCreate(app);
        application.onProxyConfigurationChanged(new Configuration());
        // Reached through call because it is not public here; it returns the name of the running
        // process whose pid is this one, or null when none matches.
        System.out.println("process: " + call(application, "getCurProcessName", app));

        System.out.println("the game's Activity: " + activity);
        // Constructing OppoUser stores the activity in the shared OppoSdk and arranges the game
        // center's init with it.
        OppoUser user = new OppoUser(activity);
        printGameCenter();
        // Whether onLogin fires depends on WeUser's bound flag: an unbound user gets onLogin 0
        // null, and a bound one gets nothing.
        user.login(new LoginCallback() {
            @Override
            public void onLogin(int code, String data) {
                System.out.println("onLogin " + code + " " + data);
            }

            @Override
            public void onLogout() {
                System.out.println("onLogout");
            }
        });
        // The role object goes to the game center through OppoSdk.reportRoleInfo, and the game
        // center logs the role it received.
        user.submitUserInfo(new JSONObject().put("roleId", "42").put("roleName", "Hero").put("roleLevel", 7));
        printGameCenter();
        // Exit is not immediate: the game center shows a confirm dialog, and onExit prints only
        // after its positive button is clicked and the looper idles.
        user.exitGame(() -> System.out.println("onExit"));
        printGameCenter();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("game center asks: " + shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        user.logout();
        application.onProxyTerminate();
    }

    /**
     * Prints and then clears the game center's log lines, so each call shows only what happened
     * since the previous one.
     */
    private static void printGameCenter() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameCenterSDK")) {
            System.out.println("game center: " + item.msg);
        }
        ShadowLog.clear();
    }

    /** Builds an adapter as the mediation host does: by class name, with a line item. */
    private Object build(String className, String... extras) throws Exception {
        // app_id and pos_id are always set; extras arrive as key, value pairs, later pairs
        // override earlier keys, and an odd count throws on the missing value.
        final Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("app_id", "example-app");
        serverExtras.put("pos_id", "example-pos");
        for (int i = 0; i < extras.length; i += 2) {
            serverExtras.put(extras[i], extras[i + 1]);
        }
        // The line item only hands back this map of server extras.
        ILineItem lineItem = () -> serverExtras;
        // Every adapter needs a public constructor taking (Context, ILineItem); the activity is
        // passed as the Context.
        Object ad = Class.forName(className).getConstructor(Context.class, ILineItem.class).newInstance(activity, lineItem);
        final String name = ad.getClass().getSimpleName();
        ((BaseAd) ad).setAdListener((AdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdListener.class},
                (proxy, method, args) -> {
                    // args is null for events without arguments, such as onAdLoaded, so only
                    // events that carry arguments print them.
                    System.out.println(name + ": " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    // Every event returns null, which fits listener methods declared void.
                    return null;
                }));
        return ad;
    }

    /** Calls one of the adapter's hooks, which only the host's own package may reach. */
    private static Object call(Object target, String name, Object... args) throws Exception {
        // Walks from the runtime class up through its superclasses, so hooks declared on a base
        // class are found too.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Matches on name and argument count only, so whichever same-count overload is
                // listed first is the one invoked.
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    // setAccessible lifts the access check on package-private hooks.
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        }
        // Thrown only after every class in the chain has been searched.
        throw new NoSuchMethodException(name);
    }

    /**
     * Runs one native adapter through load, readiness, layout, a click and destroy, printing the
     * assets it wrote into the NativeAdLayout.
     */
    private void layOut(Object nativeAd) throws Exception {
        call(nativeAd, "loadAd");
        idle();
        System.out.println("ready: " + call(nativeAd, "isReady") + ", feed type: " + call(nativeAd, "getFeedType"));
        NativeAdLayout layout = new NativeAdLayout(activity);
        // getAdView fills the passed layout and returns the view to attach, which for a
        // self-rendered ad is the layout's root.
        container.addView((View) call(nativeAd, "getAdView", layout));
        idle();
        // The media layout's first child is an ImageView for one image and a LinearLayout of
        // images when there are three.
        System.out.println("title: " + layout.getTitleView().getText() + ", body: " + layout.getBodyView().getText()
                + ", call to action: " + layout.getCallToActionView().getText()
                + ", media: " + layout.getMediaLayout().getChildAt(0).getClass().getSimpleName());
        // Clicking the call to action reports onAdClicked, and for CreativeNative it also starts
        // an activity with the click URL.
        layout.getCallToActionView().performClick();
        // Emptied before destroy so the next native pass starts with a bare container.
        container.removeAllViews();
        call(nativeAd, "destroy");
    }

    /**
     * Leaves the closed view attached; only layOut empties the container.
     */
    private void showClickClose(View adView) {
        container.addView(adView);
        idle();
        clickClose(adView);
    }

    /** Clicks the stand-in's placeholder ad, then its close button. */
    private void clickClose(View placeholder) {
        // Expects a ViewGroup with at least two children, or the cast or the second child's click
        // fails.
        placeholder.performClick();
        ((ViewGroup) placeholder).getChildAt(1).performClick();
        // Lets the click and close events posted to the looper reach the listener before the
        // caller reads them.
        idle();
    }

    /**
     * A dialog's views sit inside its android.R.id.content frame, whose first child is the ad
     * view.
     */
    private static View placeholderOf(Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Runs every task already queued on the main looper, so work posted by loads, shows and clicks
     * has happened before the next step reads its results.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
