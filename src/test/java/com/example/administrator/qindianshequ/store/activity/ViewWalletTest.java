/*
 * Opens the wallet from the person tab after setting the server's balance and checks the shown
 * balance, points and phone-fee lines, and that the cache built for this user holds the same
 * balance and coin.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.ViewGroup;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;
import com.example.administrator.qindianshequ.utils.CaCheUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: the wallet, from the "我的" tab, shows the server's balance and points and caches them. */
public class ViewWalletTest extends StandIns {

    @Test
    public void showsAndCachesTheBalance() {
        mainActivity main = signIn();
        // The balance is changed after sign-in, so the wallet can only show it by fetching when it
        // opens.
        server.state().user(PHONE).balance = 88.5f;
        ViewGroup tabs = main.findViewById(R.id.navigateTabBar);
        tabs.getChildAt(3).performClick();
        idle();
        click(main, R.id.person_center_myMoney);
        NewMyWalletAcitivity wallet = start(NewMyWalletAcitivity.class, waitForStart(NewMyWalletAcitivity.class));

        waitFor("the balance", () -> texts(wallet).contains("¥88.5"));
        assertTrue(texts(wallet).contains("积分：20.0"));
        CaCheUtils cache = new CaCheUtils(wallet, server.state().user(PHONE).id);
        assertEquals(88.5f, cache.getUserBalance().getBalance(), 0.001);
        assertEquals(50f, cache.getUserBalance().getCoin(), 0.001);
        // 话费余额和有效期来自 VoIP 接口
        String validTime = server.voip().account(PHONE).validTime;
        waitFor("the phone fee", () -> texts(wallet).contains("话费余额：10.00") && texts(wallet).contains("话费有效期：" + validTime));
    }
}
