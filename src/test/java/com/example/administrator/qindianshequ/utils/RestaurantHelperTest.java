package com.example.administrator.qindianshequ.utils;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The offline charge store: a row is kept until its upload deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestaurantHelperTest {

    @Test
    public void keepsAnOfflineChargeUntilDeleted() {
        RestaurantHelper helper = new RestaurantHelper(RuntimeEnvironment.getApplication());
        helper.insert("0000000000000000000000000001", "P7", "2.5", 0, "1700000000");
        assertTrue(helper.isSame("0000000000000000000000000001"));

        Cursor c = helper.getAll();
        assertTrue(c.moveToFirst());
        assertEquals("P7", helper.getCode(c));
        assertEquals("2.5", helper.getMoney(c));
        assertEquals("0", helper.getPoint(c));
        helper.delete(c.getString(0));
        c.close();
        assertFalse(helper.isSame("0000000000000000000000000001"));
    }
}
