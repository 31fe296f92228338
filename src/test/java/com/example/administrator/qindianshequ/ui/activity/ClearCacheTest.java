/*
 * Checks that the general settings screen reports the combined size of the internal and external
 * caches and that clearing removes both. The test writes one file into each cache, opens the
 * settings screen, reads its size label, taps clear, then checks the label and that both files are
 * gone.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 10: the settings show the cache size; clearing empties the caches and the label follows. */
public class ClearCacheTest extends StandIns {

    @Test
    public void clearsTheCache() throws Exception {
        signIn();
        File cached = new File(app().getCacheDir(), "pages/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 3 × 1024 × 1024 zero bytes, so the internal cache holds exactly 3 MB.
            out.write(new byte[3 * 1024 * 1024]);
        }
        // External storage is marked mounted first so the app's external cache directory is
        // available for the second file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File external = new File(app().getExternalCacheDir(), "b.bin");
        try (FileOutputStream out = new FileOutputStream(external)) {
            out.write(new byte[512 * 1024]);
        }

        GeneralSettings settings = start(GeneralSettings.class);
        // 3 MB internal plus 512 KB external is 3.5 × 1024 × 1024 bytes, shown with two decimals
        // as "3.50MB", so the label must add both caches.
        assertEquals("3.50MB", settings.generalsetting_data.getText().toString());
        click(settings, R.id.generalsetting_clear);
        // An emptied cache is labelled "0K", not "0.00MB".
        assertEquals("0K", settings.generalsetting_data.getText().toString());
        assertFalse(cached.exists());
        assertFalse(external.exists());
    }
}
