/*
 * Drives each ad adapter as the mediation host would and checks the exact order of listener events
 * it reports. listen records every listener call in events, lineItem builds the server extras, and
 * idle drains the main looper after each step that posts work. NextLoad fields set before a load
 * shape what that load gets back, such as failures, native data or a reward scene. A local HTTP
 * server collects asset and tracker requests in a queue that take waits on, and tearDown stops it.
 * Permissions are granted in setUp, and the permission tests take one away again.
 */
package com.we.sdk.core.custom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.mobad.api.ad.NextLoad;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.PlaceholderNativeAdData;
import com.sun.net.httpserver.HttpServer;
import com.we.sdk.core.api.ad.feedlist.FeedType;
import com.we.sdk.core.api.ad.nativead.layout.NativeAdLayout;
import com.we.sdk.core.api.listener.AdListener;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.base.BaseAd;
import com.we.sdk.mediation.banner.OPPOBanner;
import com.we.sdk.mediation.interstitial.OPPOInterstitial;
import com.we.sdk.mediation.nativead.CreativeNative;
import com.we.sdk.mediation.nativead.OPPONative;
import com.we.sdk.mediation.rewardedvideo.OPPORewardVideo;
import com.we.sdk.mediation.splash.OPPOSplash;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The adapters driven as the mediation host drives them: built with a line item, a listener set,
 * then loaded, shown, laid out, clicked, closed and destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class OPPOAdaptersTest {
    /**
     * Reported by every adapter when a required permission is missing; the same code 5 starts the
     * not-an-Activity and unknown-mode failures.
     */
    private static final String REQUIRED_MISSING = "5 Invalid Request: Required Permissions Is Not Granted";

    private final List<String> events = new ArrayList<>();
    /**
     * Filled from the server's threads and drained by take, so a blocking queue hands request
     * paths across threads.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private Activity activity;
    /**
     * Set only by tests that start it; tearDown stops it when set.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With these granted, loads pass the permission check unless a test revokes
        // READ_PHONE_STATE.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (server != null) {
            // stop(0) closes at once without waiting for exchanges in progress.
            server.stop(0);
        }
    }

    @Test
    public void bannerLoadsShowsClicksClosesAndDestroys() {
        CustomBanner banner = listen(new OPPOBanner(activity, lineItem()));
        banner.loadAd();
        idle();
        View view = banner.getAdView();
        showClickClose(view);
        assertEquals(asList("onAdLoaded", "onAdShown", "onAdClicked", "onAdClosed"), events);

        // A second load and show checks that destroy detaches the ad view from its parent.
        banner.loadAd();
        idle();
        show(banner.getAdView());
        banner.destroy();
        assertNull(banner.getAdView().getParent());
    }

    @Test
    public void interstitialReportsShownAfterShow() {
        CustomInterstitial interstitial = listen(new OPPOInterstitial(activity, lineItem()));
        interstitial.loadAd();
        idle();
        interstitial.show();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // onAdShown comes as soon as the dialog is up, before any click.
        assertEquals(asList("onAdLoaded", "onAdShown"), events);
        clickClose(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(asList("onAdLoaded", "onAdShown", "onAdClicked", "onAdClosed"), events);
        // Closing dismisses the dialog itself, not only the listener event.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void splashIsPortraitWithTheBottomAreaAndLandscapeWithoutIt() {
        TextView bottomArea = new TextView(activity);
        ViewGroup portrait = loadSplash("0", bottomArea);
        // In portrait the bottom area is attached inside the splash view itself.
        assertSame(portrait, bottomArea.getParent());
        assertEquals(asList("onAdLoaded", "onAdShown"), events);
        clickClose(portrait.getChildAt(0));
        assertEquals(asList("onAdLoaded", "onAdShown", "onAdClicked", "onAdClosed"), events);
        // Closing removes the splash view from the content frame.
        assertNull(portrait.getParent());

        TextView unused = new TextView(activity);
        ViewGroup landscape = loadSplash("1", unused);
        assertNull(unused.getParent());
        // In landscape the splash view holds only the ad, and the bottom area stays unattached.
        assertEquals(1, landscape.getChildCount());
    }

    /**
     * Loads a splash with the given orientation and returns the view it attached as the last child
     * of the activity's content frame.
     */
    private ViewGroup loadSplash(String orientation, View bottomArea) {
        CustomSplash splash = listen(new OPPOSplash(activity, lineItem("orientation", orientation)));
        splash.setBottomArea(bottomArea);
        splash.loadAd();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void selfRenderedNativeFillsTheLayoutAndReportsToDataAndListener() throws Exception {
        String url = startServer();
        final List<String> dataEvents = new ArrayList<>();
        // The subclass records the show and click that the adapter reports to the native data
        // object alongside the listener.
        NextLoad.nativeData = asList((INativeAdData) new PlaceholderNativeAdData("Title", "Body", "Install",
                url + "/logo.png", url + "/icon.png", url + "/image.png") {
            @Override
            public void onAdShow(View view) {
                dataEvents.add("onAdShow");
            }

            @Override
            public void onAdClick(View view) {
                dataEvents.add("onAdClick");
            }
        });
        CustomNative nativeAd = listen(new OPPONative(activity, lineItem()));
        nativeAd.loadAd();
        idle();
        assertTrue(nativeAd.isReady());
        // One image gives FeedType.UNKNOWN; only three images give GROUP_IMAGE.
        assertEquals(FeedType.UNKNOWN, nativeAd.getFeedType());

        NativeAdLayout layout = new NativeAdLayout(activity);
        show(nativeAd.getAdView(layout));
        assertEquals("Title", layout.getTitleView().getText().toString());
        assertEquals("Body", layout.getBodyView().getText().toString());
        assertEquals("Install", layout.getCallToActionView().getText().toString());
        assertTrue(layout.getMediaLayout().getChildAt(0) instanceof ImageView);
        // The logo, icon and image are each fetched once from the local server; sets are compared
        // because the fetch order is not fixed.
        assertEquals(new HashSet<>(asList("/icon.png", "/image.png", "/logo.png")), new HashSet<>(take(3)));
        // A click on the title counts as an ad click, not only the call to action.
        layout.getTitleView().performClick();
        assertEquals(asList("onAdShow", "onAdClick"), dataEvents);
        assertEquals(asList("onAdLoaded", "onAdShown", "onAdClicked"), events);
    }

    @Test
    public void templateNativeGivesTheSdkViewOfTheTemplateSize() {
        CustomNative template = listen(new OPPONative(activity, lineItem("native_mode", "1",
                "native_template_width", "300", "native_template_height", "200")));
        template.loadAd();
        idle();
        assertTrue(template.isReady());
        NativeAdLayout layout = new NativeAdLayout(activity);
        View view = template.getAdView(layout);
        // The template returns the SDK's own view, not the layout root that the self-rendered path
        // returns.
        assertNotSame(layout.getRootLayout(), view);
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are dp, so 300 x 200 at density 2.0 becomes 600 x 400 px, truncated by the int
        // cast.
        assertEquals((int) (300 * density), view.getLayoutParams().width);
        assertEquals((int) (200 * density), view.getLayoutParams().height);
        // The template logs its render success under its own tag.
        assertEquals("onRenderSuccess", ShadowLog.getLogsForTag("OPPOTemplateNative").get(0).msg);
        showClickClose(view);
        assertEquals(asList("onAdLoaded", "onAdShown", "onAdClicked", "onAdClosed"), events);
    }

    @Test
    public void creativeNativeTracksItsImpressionAndOpensItsClick() throws Exception {
        String url = startServer();
        // With no image or icon set, the impression tracker is the only request the server should
        // see.
        CustomNative creative = listen(new CreativeNative(activity, lineItem("native", new JSONObject()
                .put("title", "Creative").put("rating", " 4.5 ")
                .put("imp_track", url + "/imp?b=%%BUNDLE%%&ua=%%USERAGENT%%")
                .put("click_track", "https://landing.example/c?b=%%BUNDLE%%").toString())));
        creative.loadAd();
        // No idle is needed: the creative is ready as soon as loadAd returns.
        assertTrue(creative.isReady());
        NativeAdLayout layout = new NativeAdLayout(activity);
        show(creative.getAdView(layout));
        assertEquals("Creative", layout.getTitleView().getText().toString());
        String pkg = activity.getPackageName();
        // %%BUNDLE%% becomes the package name and %%USERAGENT%% the URL-encoded default WebView
        // user agent.
        String imp = "/imp?b=" + pkg + "&ua=" + URLEncoder.encode(WebSettings.getDefaultUserAgent(activity), "UTF-8");
        // Exactly one request arrives, the impression fired when the view is shown.
        assertEquals(asList(imp), take(1));

        layout.getCallToActionView().performClick();
        // The click opens the click_track URL with its macro filled in.
        assertEquals("https://landing.example/c?b=" + pkg, shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(asList("onAdLoaded", "onAdShown", "onAdClicked"), events);
    }

    @Test
    public void rewardedVideoTipsPlaysRewardsAndCloses() {
        CustomRewardedVideo video = listen(new OPPORewardVideo(activity, lineItem()));
        video.loadAd();
        idle();
        assertTrue(video.isReady());
        video.show();
        // show first opens a tip alert; nothing plays until its positive button is pressed.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("视频播放完成后可以获取奖励", shadowOf(tip).getMessage().toString());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // onRewarded carries a null argument, which listen records as null.
        assertEquals(asList("onAdLoaded", "onAdShown", "onVideoStarted", "onVideoCompleted", "onRewarded null"), events);
        assertEquals("完成任务，恭喜成功获取奖励", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Only the non-alert dialog holds the video and its close button; the alerts are the tip
        // and the completion notice.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!(dialog instanceof AlertDialog)) {
                clickClose(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
            }
        }
        // Closing the video dialog reports onAdClosed after the reward.
        assertEquals("onAdClosed", events.get(events.size() - 1));
    }

    @Test
    public void rewardSceneChoosesTheTip() {
        // Indexed by scene minus one, so scene 1 expects the first tip and scene 3 the third.
        String[] tips = {"视频播放完成后可以获取奖励", "应用安装完成后可以获取奖励", "应用安装完成点击打开后可以获取奖励"};
        for (int scene = 1; scene <= 3; scene++) {
            // Set before each load to choose the reward scene that the loaded video reports.
            NextLoad.rewardScene = scene;
            CustomRewardedVideo video = listen(new OPPORewardVideo(activity, lineItem()));
            video.loadAd();
            idle();
            video.show();
            assertEquals(tips[scene - 1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    @Test
    public void withoutPermissionsEveryAdapterRequestsThemAndFailsItsLoad() {
        // Revoking READ_PHONE_STATE alone is enough for every adapter to refuse its load.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        List<Function<Activity, BaseAd>> adapters = asList(a -> new OPPOBanner(a, lineItem()), a -> new OPPOInterstitial(a, lineItem()),
                a -> new OPPOSplash(a, lineItem()), a -> new OPPONative(a, lineItem()),
                a -> new OPPONative(a, lineItem("native_mode", "1")), a -> new OPPORewardVideo(a, lineItem()));
        for (Function<Activity, BaseAd> adapter : adapters) {
            // A fresh activity per adapter, so getLastRequestedPermission reads this adapter's
            // request rather than the previous one's.
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            events.clear();
            load(listen(adapter.apply(activity)));
            assertEquals(asList("onAdFailedToLoad " + REQUIRED_MISSING), events);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Every adapter uses request code 100 and asks for the same three permissions in this
            // order.
            assertEquals(100, request.requestCode);
            assertEquals(asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.ACCESS_FINE_LOCATION), asList(request.requestedPermissions));
        }
    }

    @Test
    public void aContextThatIsNotAnActivityFailsTheLoad() {
        // The Application is a Context but not an Activity, and banner, interstitial and splash
        // each fail their load on it.
        Context app = activity.getApplication();
        load(listen(new OPPOBanner(app, lineItem())));
        CustomInterstitial interstitial = listen(new OPPOInterstitial(app, lineItem()));
        load(interstitial);
        // destroy after a failed load must not throw.
        interstitial.destroy();
        load(listen(new OPPOSplash(app, lineItem())));
        String notActivity = "onAdFailedToLoad 5 Invalid Request: Context Is Not Activity";
        assertEquals(asList(notActivity, notActivity, notActivity), events);

        events.clear();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // For native, only the permission failure is checked with an Application context.
        load(listen(new OPPONative(app, lineItem())));
        assertEquals(asList("onAdFailedToLoad " + REQUIRED_MISSING), events);
    }

    @Test
    public void sdkAnswersThatFailTheLoad() {
        // Each NextLoad setting shapes only the next load, which is why failure is set again
        // before the native load.
        NextLoad.failure = "no ad";
        load(listen(new OPPOBanner(activity, lineItem())));
        NextLoad.noView = true;
        load(listen(new OPPOBanner(activity, lineItem())));
        NextLoad.failure = "no ad";
        load(listen(new OPPONative(activity, lineItem())));
        NextLoad.nativeData = new ArrayList<>();
        load(listen(new OPPONative(activity, lineItem())));
        NextLoad.noView = true;
        load(listen(new OPPONative(activity, lineItem("native_mode", "1"))));
        // Malformed JSON in the native extra is reported as missing JSON, not as a parse error.
        load(listen(new CreativeNative(activity, lineItem("native", "{not json"))));
        // The self-rendered native path puts a bracketed value before the SDK's message, unlike
        // the banner, and an empty data list fails as a null one would.
        assertEquals(asList(
                "onAdFailedToLoad 1 Internal Error: no ad",
                "onAdFailedToLoad 1 Internal Error: onAdReady But getAdView() return null",
                "onAdFailedToLoad 1 Internal Error: [1] no ad",
                "onAdFailedToLoad 1 Internal Error: onAdSuccess But List Is Null or Empty",
                "onAdFailedToLoad 1 Internal Error: onAdSuccess But getAdView() return Null",
                "onAdFailedToLoad 1 Internal Error: Material Native Json Is Null"), events);
    }

    @Test
    public void threeImagesMakeAGroupImageAndTwoShowTheFirst() {
        // Counts 2 and 3 mark the boundary: three images make a row of three views, while fewer
        // fall back to the first image alone.
        for (int count = 2; count <= 3; count++) {
            // copyOf truncates, so count 2 gives {"a", "b"}.
            String[] images = Arrays.copyOf(new String[]{"a", "b", "c"}, count);
            NextLoad.nativeData = asList((INativeAdData) new PlaceholderNativeAdData("t", "d", "c", null, null, images));
            CustomNative nativeAd = listen(new OPPONative(activity, lineItem("native_mode", "0")));
            nativeAd.loadAd();
            idle();
            NativeAdLayout layout = new NativeAdLayout(activity);
            nativeAd.getAdView(layout);
            View media = layout.getMediaLayout().getChildAt(0);
            if (count == 3) {
                assertEquals(FeedType.GROUP_IMAGE, nativeAd.getFeedType());
                assertEquals(3, ((LinearLayout) media).getChildCount());
            } else {
                assertEquals(FeedType.UNKNOWN, nativeAd.getFeedType());
                assertTrue(media instanceof ImageView);
            }
        }
    }

    @Test
    public void nativeModeChoosesTheDelegate() {
        // No mode and "0" both select the self-rendered path, and " 1 " with spaces still selects
        // the template.
        String[][] modes = {{}, {"native_mode", "0"}, {"native_mode", " 1 "}};
        for (String[] mode : modes) {
            CustomNative nativeAd = new OPPONative(activity, lineItem(mode));
            nativeAd.loadAd();
            idle();
            NativeAdLayout layout = new NativeAdLayout(activity);
            // True only when the layout root comes back, which is the self-rendered path's answer.
            assertEquals(mode.length == 0 || mode[1].equals("0"), nativeAd.getAdView(layout) == layout.getRootLayout());
        }
        // Any other mode fails the load as an invalid request, leaves isReady false, and destroy
        // must still not throw.
        CustomNative unknown = listen(new OPPONative(activity, lineItem("native_mode", "2")));
        load(unknown);
        assertEquals(asList("onAdFailedToLoad 5 Invalid Request: Unknown Native Mode"), events);
        assertFalse(unknown.isReady());
        unknown.destroy();
    }

    /**
     * Records each listener call as its name plus only its first argument, so a failure records
     * its message and onRewarded records null.
     */
    private <T extends BaseAd> T listen(T ad) {
        ad.setAdListener((AdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdListener.class},
                (proxy, method, args) -> events.add(method.getName() + (args == null ? "" : " " + args[0]))));
        return ad;
    }

    /**
     * loadAd is declared per ad type, so the BaseAd is cast to its own type first, and any other
     * type is taken as a rewarded video.
     */
    private static void load(BaseAd ad) {
        if (ad instanceof CustomBanner) {
            ((CustomBanner) ad).loadAd();
        } else if (ad instanceof CustomInterstitial) {
            ((CustomInterstitial) ad).loadAd();
        } else if (ad instanceof CustomSplash) {
            ((CustomSplash) ad).loadAd();
        } else if (ad instanceof CustomNative) {
            ((CustomNative) ad).loadAd();
        } else {
            ((CustomRewardedVideo) ad).loadAd();
        }
        idle();
    }

    /**
     * Matches the host's line item: app_id and pos_id by default, then key, value pairs that may
     * override them.
     */
    private static ILineItem lineItem(String... extras) {
        final Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("app_id", "app");
        serverExtras.put("pos_id", "pos");
        for (int i = 0; i < extras.length; i += 2) {
            serverExtras.put(extras[i], extras[i + 1]);
        }
        return () -> serverExtras;
    }

    private String startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Waits up to five seconds for each expected request and skips timeouts, so a missing request
     * shows up as a shorter list in the assertion.
     */
    private List<String> take(int count) throws InterruptedException {
        List<String> taken = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String request = requests.poll(5, TimeUnit.SECONDS);
            if (request != null) {
                taken.add(request);
            }
        }
        return taken;
    }

    private void show(View view) {
        // setContentView replaces whatever was on screen, so each show leaves only this view.
        activity.setContentView(view);
        idle();
    }

    private void showClickClose(View view) {
        show(view);
        clickClose(view);
    }

    /** Clicks the stand-in's placeholder ad, then its close button. */
    private static void clickClose(View placeholder) {
        // Expects a ViewGroup whose second child is the close button; the first click reports
        // onAdClicked.
        placeholder.performClick();
        ((ViewGroup) placeholder).getChildAt(1).performClick();
        idle();
    }

    /**
     * Runs every task already queued on the main looper, so posted events are in place before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
