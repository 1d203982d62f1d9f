/*
 * Covers the SMS-code login screen. requestCode types the mobile number, asks for a code and waits
 * until the button shows its countdown; start then enters a code and presses start. The successful
 * test uses the code the local server recorded for the number, checks what is stored, and shows
 * that a later start keeps the member on the stored token alone. The wrong-code test shows that a
 * failed check stores nothing and leaves the screen open.
 */
package vway.me.zxfamily;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerifyPhoneActivityTest extends BackendTest {

    private static final String MOBILE = "13800000000";

    private VerifyPhoneActivity requestCode() {
        VerifyPhoneActivity login = Robolectric.setupActivity(VerifyPhoneActivity.class);
        ((EditText) login.findViewById(R.id.tv_input_username)).setText(MOBILE);
        Button send = (Button) login.findViewById(R.id.btn_verify_phone);
        send.performClick();
        // The countdown text on the send button shows the code request has gone through and the
        // resend delay has started.
        waitFor(() -> send.getText().toString().endsWith("秒后重新发送"));
        return login;
    }

    private static void start(VerifyPhoneActivity login, String code) {
        ((EditText) login.findViewById(R.id.tv_input_verify)).setText(code);
        login.findViewById(R.id.btn_start).performClick();
    }

    @Test
    public void logInWithTheSmsCodeKeepsTheMemberOnTheNextStart() {
        VerifyPhoneActivity login = requestCode();
        // sentSmsCode reads back the code the server issued for this number, so the login uses a
        // valid code.
        start(login, server.sentSmsCode(MOBILE));
        waitFor(login::isFinishing);

        String token = prefs().getValue("sessionToken");
        assertFalse(token.isEmpty());
        assertEquals(MOBILE, prefs().getValue("mobile"));
        // memberPhone holds a member record that contains the session token.
        assertTrue(prefs().getValue("memberPhone").contains(token));
        // A fresh login stores an unread count of 0.
        assertEquals("0", prefs().getValue("MsgCount"));
        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());

        // memberPhone is cleared before the next start; the welcome flow fills it again from the
        // stored token, and the token stays the same.
        prefs().putValue("memberPhone", "");
        assertTrue(next(Robolectric.setupActivity(WelcomeActivity.class)) instanceof MainActivity);
        assertEquals(token, prefs().getValue("sessionToken"));
        assertTrue(prefs().getValue("memberPhone").contains(token));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStoresNothing() {
        VerifyPhoneActivity login = requestCode();
        // Putting a digit in front gives a code that cannot equal the one issued.
        start(login, "1" + server.sentSmsCode(MOBILE));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A failed login leaves both values at the empty string that prefs returns when nothing is
        // stored.
        assertEquals("", prefs().getValue("sessionToken"));
        assertEquals("", prefs().getValue("memberPhone"));
    }

    @Test
    public void agreementLinkOpensTheAgreement() {
        VerifyPhoneActivity login = Robolectric.setupActivity(VerifyPhoneActivity.class);
        login.findViewById(R.id.txt_information_agreement).performClick();
        WebViewUploadActivity agreement = (WebViewUploadActivity) next(login);

        assertEquals("服务协议", ((TextView) agreement.findViewById(R.id.base_center_title)).getText().toString());
        WebView web = (WebView) agreement.findViewById(R.id.wb_shortrent);
        // The agreement page is loaded from a fixed address, not from the local server.
        assertEquals("https://www.app-host.example/api/sms/agreement", shadowOf(web).getLastLoadedUrl());
    }
}
