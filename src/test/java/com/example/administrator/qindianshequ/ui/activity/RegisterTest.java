/*
 * Walks a new number through registration to a first login. The SMS code is read back from the
 * server state. The area picker is confirmed with its default region, one of that region's
 * communities is chosen, and the password is set. Afterwards the server must hold the user with
 * the chosen community. A login with the new password must also store the server's token in the
 * app cache under "userToken".
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.Dialog;

import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: register with an SMS code, choose the community, set the password; then log in. */
public class RegisterTest extends StandIns {

    @Test
    public void registerThenLogIn() {
        String phone = "13900139000";
        clickText(start(loginActivity.class), "注册账号");
        registerActivity register = start(registerActivity.class, waitForStart(registerActivity.class));
        type(register, R.id.reg_phone_edt, phone);
        click(register, R.id.reg_sendYz);
        waitFor("the SMS code", () -> "验证码已发送".equals(toast()));
        // This is the code the server generated for this phone; the next step is where it gets
        // checked.
        type(register, R.id.reg_psd_edt, server.state().smsCode(phone));
        clickText(register, "下一步");

        chooseAreaActivity area = start(chooseAreaActivity.class, waitForStart(chooseAreaActivity.class));
        click(area, R.id.ll_choosearea);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker without changing it, so its default region decides which communities
        // are listed.
        clickText(picker.getWindow().getDecorView(), "确定");
        waitFor("the communities of 广东省深圳市南山区", () -> texts(area).contains("海岸城花园"));
        assertTrue(texts(area).contains("广东省深圳市南山区") && texts(area).contains("蔚蓝海岸社区"));
        // A community from another region must not be offered.
        assertFalse(texts(area).contains("望京花园"));
        clickText(area, "蔚蓝海岸社区");

        registerPsdActivity password = start(registerPsdActivity.class, waitForStart(registerPsdActivity.class));
        type(password, R.id.regpsd_phone_edt, "qd2024");
        type(password, R.id.regpsd_psd_edt, "qd2024");
        clickText(password, "确定");
        waitFor("registration", () -> "注册成功！".equals(toast()));
        State.User user = server.state().user(phone);
        // Choosing 蔚蓝海岸社区 must store community 2 on the new user.
        assertEquals(2, user.communityId);

        logIn(phone, "qd2024");
        waitForStart(mainActivity.class);
        // After login the app's cached token must be exactly the one the server issued for this
        // phone.
        assertEquals(server.state().tokenOf(phone), ACache.get(app()).getAsString("userToken"));
    }
}
