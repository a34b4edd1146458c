/*
 * Drives the UserLogin screen under Robolectric against the server from TestSupport.server() and a
 * running chat server. It checks password login, server error messages, the chat-login timeout,
 * remembered passwords, the WeChat hand-off and the register and forgot-password screens. Each
 * test first calls open(), which builds the screen and waits for its own chat logout. logIn fills
 * both fields and clicks the login button. Results arrive on other threads, so tests poll with
 * TestSupport.waitFor for toasts, finishing or log-id changes. tearDown destroys the latest screen
 * and disconnects chat, so no login or timeout carries into the next test.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.cwwic.hbfcjj.wxapi.WXEntryActivity;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Login screen against the stub server and the chat server (start it first: bash scripts/xmpp-server start). */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    private StubServer server;
    private BaseApplication app;
    /**
     * Each open() reassigns this, and tearDown destroys only the latest one. A test that opens
     * twice must destroy the earlier screen itself, as aChatLoginThatEndsStopsItsTimeout does with
     * failed.
     */
    private ActivityController<UserLogin> controller;
    private UserLogin login;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // This is a shared instance, so user info, the remembered login and the log id persist
        // between opens within a test; open() resets only the log id.
        app = BaseApplication.getInstance();
    }

    @After
    public void tearDown() {
        // Every test calls open() first; otherwise controller would still be null here.
        controller.destroy(); // stops the screen's chat-login timeout thread
        XmppConnectionManager.getInstance().disconnect(true);
    }

    private void open() throws Exception {
        // The log id is cleared first so the wait below cannot be satisfied at once by an empty
        // log id left over from an earlier screen.
        app.setLogId(null);
        controller = Robolectric.buildActivity(UserLogin.class).setup();
        login = controller.get();
        // the screen logs out of chat on a thread at start: that sets the log id to ""
        TestSupport.waitFor(() -> "".equals(app.getLogId()));
    }

    private void logIn(String name, String password) {
        ((EditText) login.findViewById(R.id.userland_user)).setText(name);
        EditText pass = (EditText) login.findViewById(R.id.userland_pass);
        pass.setText(password);
        shadowOf(login).setCurrentFocus(pass); // the screen hides the keyboard of the focused field
        login.findViewById(R.id.userland_button_land).performClick();
    }

    /** A login that ends with the chat login, then the screen is gone and its toasts forgotten. */
    private void logInAsAliceAndClose() throws Exception {
        logIn("alice", "alice123");
        // The screen finishes before the chat login reports success, so the two waits go in this
        // order.
        TestSupport.waitFor(login::isFinishing);
        waitForToast(R.string.xmpp_login_success);
        // Destroying here stops this screen's chat-login timeout, and the reset below means the
        // next open's toast checks see only their own toasts.
        controller.destroy();
        ShadowToast.reset();
    }

    private void waitForToast(int id) throws Exception {
        String text = login.getString(id);
        // The text is resolved once outside the lambda, and showedToast matches any toast shown
        // since the last reset, not just the latest.
        TestSupport.waitFor(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void passwordLoginStoresUserAndLogsInToChat() throws Exception {
        open();
        logIn("alice", "alice123");
        TestSupport.waitFor(login::isFinishing);
        Map<String, String> sent = server.lastRequest("mall_loginV4");
        // The request carries a fixed value the server expects, not the typed text, together with
        // the token the server returns.
        assertEquals("7acce4566aa81a7f6ac2d94c04341ef0", sent.get("password"));
        assertEquals("f3a1c0de5e9b4d27", sent.get("token"));
        assertEquals("1001", app.getUserInfo().getUserid());
        // The password itself is not kept in the stored user info.
        assertNull(app.getUserInfo().getPwd());
        assertTrue(ShadowToast.showedToast(login.getString(R.string.user_login_success, "alice")));

        waitForToast(R.string.xmpp_login_success);
        assertEquals("alice", app.getLogId());
        // The chat roster must hold an entry formed from the login token and the merchants domain.
        assertNotNull(XmppConnectionManager.getInstance().getConnection().getRoster()
                .getEntry("f3a1c0de5e9b4d27@merchants"));
    }

    @Test
    public void wrongPasswordOrUnknownUserShowServerMessageAndChatLoginFails() throws Exception {
        open();
        logIn("nobody", "x");
        // Each bad login shows the server's own message, and the chat login also fails. The reset
        // between the two rounds keeps the second waits from matching toasts from the first.
        TestSupport.waitFor(() -> ShadowToast.showedToast("The user does not exist"));
        waitForToast(R.string.xmpp_login_fail);
        ShadowToast.reset();
        logIn("alice", "wrong");
        TestSupport.waitFor(() -> ShadowToast.showedToast("Wrong password"));
        waitForToast(R.string.xmpp_login_fail);
        assertNull(app.getUserInfo());
        assertEquals("", app.getLogId());
        // After both failures no user is stored, the log id stays empty and the screen stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aChatLoginThatEndsStopsItsTimeout() throws Exception {
        open();
        // This screen's failed chat login keeps its own timeout running; it is destroyed at the
        // end because tearDown only destroys the second screen.
        ActivityController<UserLogin> failed = controller;
        logIn("alice", "wrong");
        waitForToast(R.string.xmpp_login_fail);
        open();
        long start = System.currentTimeMillis();
        logIn("bob", "bob123"); // sent on to verification, chat logged in
        waitForToast(R.string.xmpp_login_success);
        // 21000 ms passes the 20 s timeouts of both the failed and the successful login. Idling
        // the main looper every 50 ms lets any posted timeout callback run; if one fired, the
        // net_xmpp_login_fail toast would appear or the connection could drop.
        while (System.currentTimeMillis() - start < 21000) { // past both 20 s timeouts
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast(login.getString(R.string.net_xmpp_login_fail)));
        assertTrue(XmppConnectionManager.getInstance().getConnection().isConnected());
        failed.destroy();
    }

    @Test
    public void emptyNameOrPasswordIsRefused() throws Exception {
        open();
        logIn("", "alice123");
        // Empty-field checks run synchronously on the click, so the latest toast is read without
        // waiting.
        assertEquals(login.getString(R.string.login_accountId), ShadowToast.getTextOfLatestToast());
        // A password of one space is refused like an empty one.
        logIn("alice", " ");
        assertEquals(login.getString(R.string.login_userpwd), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void unverifiedUserIsSentToRegister() throws Exception {
        open();
        logIn("bob", "bob123");
        waitForToast(R.string.account_nend_validation);
        // An account that still needs verification is sent to registration with its user name in
        // the needVerification extra, and no user is stored.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserRegistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bob", next.getStringExtra("needVerification"));
        assertNull(app.getUserInfo());
        // The chat login still succeeds for this account.
        waitForToast(R.string.xmpp_login_success);
    }

    @Test
    public void rememberedPasswordIsRestored() throws Exception {
        open();
        ((CheckBox) login.findViewById(R.id.regist_check)).setChecked(true);
        logInAsAliceAndClose();

        open();
        assertEquals("alice", ((TextView) login.findViewById(R.id.userland_user)).getText().toString());
        assertEquals("alice123", ((TextView) login.findViewById(R.id.userland_pass)).getText().toString());
        CheckBox remember = (CheckBox) login.findViewById(R.id.regist_check);
        assertTrue(remember.isChecked());

        // Unticking and logging in again clears the stored password and leaves the box unticked on
        // the next open.
        remember.setChecked(false);
        logInAsAliceAndClose();
        open();
        assertEquals("", ((TextView) login.findViewById(R.id.userland_pass)).getText().toString());
        assertFalse(((CheckBox) login.findViewById(R.id.regist_check)).isChecked());
    }

    @Test
    public void weChatLoginEndsWithoutUserWhenWeChatIsMissing() throws Exception {
        // A non-empty app id in the theme style makes the third-party login row visible.
        app.getThemeStyle().setWxpayappid("wx0123456789");
        open();
        assertEquals(View.VISIBLE, login.findViewById(R.id.third_login_layout).getVisibility());
        login.findViewById(R.id.wechat_login).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // With no WeChat app installed, WXEntryActivity toasts wechat_not_installed and finishes
        // straight away.
        WXEntryActivity weChat = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(weChat.isFinishing());
        assertEquals(login.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        // A cancelled result handed back to the login screen must leave no user and keep the
        // screen open.
        shadowOf(login).receiveResult(intent, Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> true);
        assertNull(app.getUserInfo());
        assertFalse(login.isFinishing());
    }

    /** WeChat hands back an id (the stand-in never does): the server's answer decides. */
    private void weChatReturns(String wechatId) {
        login.findViewById(R.id.wechat_login).performClick();
        // The id is put on the application as well as in the result extra below.
        app.setWechatid(wechatId);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        // Result code 102 with a wechatid extra makes the screen ask the server whether the id is
        // bound to an account.
        shadowOf(login).receiveResult(intent, 102, new Intent().putExtra("wechatid", wechatId));
    }

    @Test
    public void weChatIdBoundLogsInUnboundOffersBinding() throws Exception {
        open();
        weChatReturns("wx-openid-alice");
        TestSupport.waitFor(login::isFinishing);
        assertEquals("alice", app.getUserInfo().getUsername());
        controller.destroy();

        // The user from the bound case is cleared so the unbound case starts with none.
        app.setUser(null);
        open();
        weChatReturns("wx-unknown");
        // The binding dialog appears only after the server answers, so the test polls for its
        // negative button.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative) != null);
        // The negative button opens BindAccountActivity for result, passing the WeChat id on, and
        // still no user is stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-unknown", next.getStringExtra("wechatid"));
        assertNull(app.getUserInfo());
    }

    @Test
    public void titleBackClosesBeforeAFieldIsTapped() throws Exception {
        open();
        // Before any field is tapped, the title back button just finishes the screen.
        login.findViewById(R.id.btn_title_left).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerAndForgotPasswordOpenTheirScreens() throws Exception {
        open();
        login.findViewById(R.id.tv_title_right).performClick();
        Intent register = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(UserRegistActivity.class.getName(), register.getComponent().getClassName());
        login.findViewById(R.id.retrieve_password).performClick();
        // Forgot password uses a plain start, while register was started for result.
        Intent forgot = shadowOf(login).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        assertEquals(login.getString(R.string.forgot_password_title),
                ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}
