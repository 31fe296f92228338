/*
 * Stores byte arrays, strings and bitmaps as one file per key inside a folder under the app's
 * cache directory, and reads them back, returning null when a key is absent or unreadable. Every
 * typed put and get funnels into the byte-level put and getAsBinary, which are synchronized on the
 * instance together with remove. Each call to get creates a new instance, so that locking covers
 * only callers sharing one instance.
 */
package com.example.administrator.qindianshequ.CaChe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 键值磁盘缓存：应用缓存目录下每个名字一个文件夹，每个键一个文件。
 * 取不到的键返回 null。
 */
public class ACache {

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // The folder is created up front; an existing folder is left as is.
        mDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return get(ctx, "ACache");
    }

    public static ACache get(Context ctx, String cacheName) {
        // String.valueOf turns a null name into the folder name "null" instead of throwing.
        return new ACache(new File(ctx.getCacheDir(), String.valueOf(cacheName)));
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal and may be negative, for example "-1234";
        // a null key throws NullPointerException here.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    /**
     * A null value deletes the key instead of writing an empty file.
     */
    public synchronized void put(String key, byte[] value) {
        if (value == null) {
            remove(key);
            return;
        }
        // The folder is created again because the cache directory may have been cleared since
        // construction.
        mDir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file(key));
            out.write(value);
            out.close();
        } catch (IOException e) {
            // Write errors are only printed, so callers cannot tell that a put failed.
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        // Strings are stored as UTF-8 bytes and read back with the same charset in getAsString.
        put(key, value == null ? null : value.getBytes(java.nio.charset.Charset.forName("UTF-8")));
    }

    public void put(String key, Bitmap value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect and the stored bytes
        // decode back to the same pixels.
        value.compress(Bitmap.CompressFormat.PNG, 100, bos);
        put(key, bos.toByteArray());
    }

    public synchronized byte[] getAsBinary(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(f);
            // The buffer is sized from the current file length, and the loop keeps reading because
            // one read may return fewer bytes than asked.
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    // If the file shrinks during the read, the loop stops early and the unread
                    // tail of the array stays zero.
                    break;
                }
                n += r;
            }
            in.close();
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : new String(data, java.nio.charset.Charset.forName("UTF-8"));
    }

    /**
     * 取出按 Gson JSON 存的对象
     */
    public <T> T getAsString(String key, Class<T> clazz) {
        // A null result here means either the key is missing or the stored JSON did not parse into
        // clazz; the two cases cannot be told apart.
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = getAsBinary(key);
        // Returns null both for a missing key and for bytes BitmapFactory cannot decode.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public synchronized void remove(String key) {
        // Removing a key that has no file does nothing.
        file(key).delete();
    }
}
