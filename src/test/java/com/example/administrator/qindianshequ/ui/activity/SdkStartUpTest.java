/*
 * Checks what opening the dial pad does to the VoIP SDK's static configuration: both hosts are
 * replaced by this test server's address, the key comes from the app's string resources, and the
 * agent id is set. It also reads the batch of contact operations the SDK submits, which
 * Robolectric records instead of applying. The batch must create one raw contact named for the
 * callback line, holding exactly the numbers the server lists. values() resolves each insert so
 * its columns can be read.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.lzy.sdk.SDKManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 57: the VoIP SDK starts with the screen that uses it (here the dial pad). */
public class SdkStartUpTest extends StandIns {

    @Test
    public void startUpConfiguresTheHostsAndWritesTheCallbackLine() {
        // a fresh install (the SDK's statics outlive the app between tests), with the hosts it ships with
        SDKManager.iCallbackNumberVer = 0;
        SDKManager.CALL_BASE_URL = "api.voip-service.example";
        SDKManager.QUERY_BASE_URL = "api.voip-service.example";

        start(CallActivity.class);

        // This is the server's own address; start-up must point both hosts at it.
        String self = "127.0.0.1:" + server.port();
        waitFor("the domain configuration", () -> SDKManager.CALL_BASE_URL.equals(self) && SDKManager.QUERY_BASE_URL.equals(self));
        assertEquals(app().getString(R.string.vivo_appkey), SDKManager.KEY);
        assertEquals(9240, SDKManager.AGENT_ID);

        // Robolectric has no contacts provider: the batch the SDK applies to the phone's book is recorded
        ShadowContentResolver book = shadowOf(app().getContentResolver());
        // The batch is submitted after start-up, so the test waits until something is recorded for
        // the contacts authority.
        waitFor("the callback-line contact", () -> !book.getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty());
        List<ContentProviderOperation> ops = book.getContentProviderOperations(ContactsContract.AUTHORITY);
        // The batch order is the raw-contact insert first, the name row second, then one phone row
        // per number.
        assertEquals(RawContacts.CONTENT_URI, ops.get(0).getUri());
        assertEquals("语音回拨专线", values(ops.get(1)).getAsString(StructuredName.DISPLAY_NAME));
        List<String> numbers = new ArrayList<>();
        for (ContentProviderOperation op : ops.subList(2, ops.size())) {
            numbers.add(values(op).getAsString(Phone.NUMBER));
        }
        // Compared as lists, so both the order and the count of the numbers must match the
        // server's.
        assertEquals(server.voip().lineNumbers(), numbers);
    }

    /** The values of an insert, its back reference to the raw contact resolved. */
    private static ContentValues values(ContentProviderOperation op) {
        // Supplies a result for operation 0, a raw contact with id 1, so that a back reference to
        // it resolves. The 1 passed below is how many results the resolution may read.
        ContentProviderResult raw = new ContentProviderResult(ContentUris.withAppendedId(RawContacts.CONTENT_URI, 1));
        return op.resolveValueBackReferences(new ContentProviderResult[]{raw}, 1);
    }
}
