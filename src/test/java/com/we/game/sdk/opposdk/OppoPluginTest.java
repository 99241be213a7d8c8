/*
 * Checks the plug-in's side of the game SDK contract by recording callbacks in events and reading
 * the game center's log lines under its tag. Each test starts from a fresh activity, and
 * OppoUser's constructor stores it in the shared OppoSdk and arranges the game center init that
 * later calls depend on. Login and logout depend on WeUser's global bound flag, which one test
 * sets and then restores. Exit and role reporting are read back through the order of the game
 * center's log lines.
 */
package com.we.game.sdk.opposdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import com.we.game.sdk.core.callback.LoginCallback;
import com.we.game.sdk.core.plugin.WeUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plug-in driven as the game SDK drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoPluginTest {
    /**
     * Callbacks append in the order they arrive, so the assertions check both what fired and when.
     */
    private final List<String> events = new ArrayList<>();
    private final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLogin(int code, String data) {
            events.add("onLogin " + code + " " + data);
        }

        @Override
        public void onLogout() {
            events.add("onLogout");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void startInitialisesTheGameCenterOnTheUiThreadWithTheActivity() throws Exception {
        // Built on another thread to show that init does not run on the caller's thread: the
        // activity is stored at once, but the init log appears only once the main looper idles.
        Thread gameThread = new Thread(() -> new OppoUser(activity));
        gameThread.start();
        gameThread.join();
        assertSame(activity, OppoSdk.getInstance().activity);
        assertTrue(gameCenterLogs().isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("init with " + activity), gameCenterLogs());
    }

    @Test
    public void anUnboundUserLogsInAndOutAndABoundOneHearsNothing() {
        OppoUser user = new OppoUser(activity);
        user.login(loginCallback);
        user.logout();
        // An unbound user gets code 0 with null data at login, then onLogout.
        assertEquals(asList("onLogin 0 null", "onLogout"), events);

        // The bound flag is global, so finally clears it again and later tests never see it set.
        WeUser.getInstance().setBinded(true);
        try {
            user.login(loginCallback);
            user.logout();
        } finally {
            WeUser.getInstance().setBinded(false);
        }
        // Still two events: the bound user's login and logout added nothing.
        assertEquals(2, events.size());
    }

    @Test
    public void exitAsksTheGameCenterWithTheSameActivityAndHandsTheAnswerOn() {
        OppoUser user = new OppoUser(activity);
        user.exitGame(() -> events.add("onExit"));
        // The exit request is the second game center line, after the one caused by OppoUser's
        // construction.
        assertEquals("exit asked on " + activity, gameCenterLogs().get(1));
        // Nothing is passed on until the player answers the dialog.
        assertTrue(events.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("onExit"), events);
    }

    @Test
    public void submitUserInfoReportsTheRole() throws Exception {
        JSONObject role = new JSONObject().put("roleId", "7").put("roleName", "Hero");
        new OppoUser(activity).submitUserInfo(role);
        // The role is reported unchanged, again as the line after the one from construction.
        assertEquals("role reported: " + role, gameCenterLogs().get(1));
    }

    @Test
    public void processNameSkipsNullEntriesAndIsNullWithoutAMatch() {
        // Only self carries the current pid; other is off by one so it never matches.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("other", android.os.Process.myPid() + 1, null);
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo("game", android.os.Process.myPid(), null);
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // null entries in the process list are skipped, and with no matching pid the name is null.
        shadowOf(manager).setProcesses(Arrays.asList(null, other));
        assertNull(OppoApplication.getCurProcessName(activity));
        shadowOf(manager).setProcesses(Arrays.asList(null, other, self));
        assertEquals("game", OppoApplication.getCurProcessName(activity));
    }

    /**
     * Returns just the message text of every line logged under the game center's tag.
     */
    private static List<String> gameCenterLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameCenterSDK")) {
            logs.add(item.msg);
        }
        return logs;
    }
}
