/*
 * Signs in, expires the user's token on the server, then opens the recharge screen three times to
 * send requests. The first request must make the app fetch a new token and cache it in ACache
 * under userToken. The second must succeed with that token and show the balance. The third comes
 * after the server has issued yet another token, and must send the app to the login screen with
 * the cached token cleared.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job 4: an expired token (status 2) is refreshed through Api/RefreshToken and the next call goes
 * through; an unknown one (status -1, the user logged in elsewhere) logs out to the login screen.
 */
public class KeepSessionTest extends StandIns {

    @Test
    public void expiredTokenIsRefreshedUnknownTokenLogsOut() throws Exception {
        mainActivity main = signIn();
        // The pause and idle let the sign-in requests settle before the token is read, so old is
        // the token the app actually holds.
        Thread.sleep(300);
        idle();
        String old = server.state().tokenOf(PHONE);
        server.state().expireToken(PHONE);

        click(main, R.id.txt_recharge);
        start(payActivity.class, waitForStart(payActivity.class));
        // Both conditions are needed: the server must have handed out a different token, and the
        // app must have cached that same one.
        waitFor("the refreshed token", () -> !old.equals(server.state().tokenOf(PHONE))
                && server.state().tokenOf(PHONE).equals(ACache.get(app()).getAsString("userToken")));

        // 下一次请求用新 token 通过
        click(main, R.id.txt_recharge);
        payActivity pay = start(payActivity.class, waitForStart(payActivity.class));
        waitFor("the balance", () -> texts(pay).contains("100.0"));

        // 在别处登录：旧 token 服务器不再认
        server.state().newToken(server.state().user(PHONE));
        click(main, R.id.txt_recharge);
        start(payActivity.class, waitForStart(payActivity.class));
        waitForStart(loginActivity.class);
        assertEquals("请重新登录", toast());
        assertNull(ACache.get(app()).getAsString("userToken"));
    }
}
