/*
 * Binds a new security mobile from GeneralSettings. The code the server sent to the number is read
 * back from server state. A different code is tried first and must be refused. The right code must
 * then finish the screen, update the user's bindMobile and show the number masked on a new
 * settings screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 8: bind another security mobile with the code sent to it. */
public class BindSafePhoneTest extends StandIns {

    @Test
    public void bindsASecurityMobile() {
        signIn();
        GeneralSettings settings = start(GeneralSettings.class);
        // The masked form keeps the first three and the last four digits, so 13922223333 later
        // shows as 139****3333.
        assertEquals("138****8000", settings.generalsetting_bindmobile.getText().toString());
        click(settings, R.id.generalsetting_safephone);
        bindSafeTel bind = start(bindSafeTel.class, waitForStart(bindSafeTel.class));
        type(bind, R.id.bindsafephone_phone, "13922223333");
        click(bind, R.id.bindsafephone_send);
        waitFor("code sent", () -> server.state().smsCode("13922223333") != null);
        String code = server.state().smsCode("13922223333");
        // The wrong code is six digits that differ from the sent one: 111111 if the sent code is
        // 000000, otherwise 000000. It therefore cannot match by chance.
        type(bind, R.id.bindsafephone_yz, code.equals("000000") ? "111111" : "000000");
        clickText(bind, "确定");
        waitFor("wrong code refused", () -> "验证码错误".equals(toast()));

        type(bind, R.id.bindsafephone_yz, code);
        clickText(bind, "确定");
        waitFor("bound", bind::isFinishing);
        assertEquals("安全手机绑定成功", toast());
        assertEquals("13922223333", server.state().user(PHONE).bindMobile);

        GeneralSettings again = start(GeneralSettings.class);
        waitFor("new mobile shown", () -> "139****3333".equals(again.generalsetting_bindmobile.getText().toString()));
    }
}
