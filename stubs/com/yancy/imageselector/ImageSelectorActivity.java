// Stand-in for ImageSelector's picker screen (com.yancy.imageselector.ImageSelectorActivity): lists the image files on
// external storage (newest first, with a "拍照" row when the camera is on), crops the chosen one when asked and hands
// the paths back under "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ImageSelectorActivity extends Activity {
    static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 1;
    private ImageConfig mConfig;
    private final List<File> mImages = new ArrayList<>();
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mConfig = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(mConfig.titleBgColor);
        bar.setPadding(24, 24, 24, 24);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(mConfig.titleTextColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView submit = new TextView(this);
        submit.setText("完成");
        submit.setTextColor(mConfig.titleSubmitTextColor);
        submit.setVisibility(mConfig.mutiSelect ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mConfig.pathList);
            }
        });
        bar.addView(submit);
        root.addView(bar);
        // All images show as one list of rows across every folder, whereas the library's picker
        // shows a grid with a folder switcher.
        ListView list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Files are found by walking external storage on the main thread, not through MediaStore
        // as the library's loader does.
        scan(Environment.getExternalStorageDirectory(), mImages);
        Collections.sort(mImages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size() + (mConfig.showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(ImageSelectorActivity.this);
                row.setPadding(16, 16, 16, 16);
                TextView name = new TextView(ImageSelectorActivity.this);
                File file = image(position);
                if (file == null) {
                    name.setText("拍照");
                } else {
                    ImageView img = new ImageView(ImageSelectorActivity.this);
                    row.addView(img, new LinearLayout.LayoutParams(160, 160));
                    mConfig.loader.displayImage(ImageSelectorActivity.this, file.getPath(), img);
                    name.setText((mConfig.pathList.contains(file.getPath()) ? "✔ " : "") + file.getName());
                }
                row.addView(name);
                return row;
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = image(position);
                if (file == null) {
                    // No EXTRA_OUTPUT is given, so only the small thumbnail comes back, whereas
                    // the library has the camera write the full photo into filePath.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } else {
                    choose(file.getPath());
                }
            }
        });
    }

    /** 列表第 position 行的图片, 拍照那一行为 null */
    private File image(int position) {
        if (mConfig.showCamera) {
            return position == 0 ? null : mImages.get(position - 1);
        }
        return mImages.get(position);
    }

    private static void scan(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, out);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                out.add(file);
            }
        }
    }

    /** 单选时返回这一张; 多选时选中或取消, 由"完成"返回 */
    private void choose(String path) {
        if (mConfig.mutiSelect) {
            if (!mConfig.pathList.remove(path)) {
                mConfig.pathList.add(path);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ArrayList<String> result = new ArrayList<>();
            // Cropping is done in-process with Bitmap calls, whereas the library hands the image
            // to the system crop activity.
            result.add(crop(path));
            finishWith(result);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相机返回缩略图 (extra "data")
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
                && data.getParcelableExtra("data") instanceof Bitmap) {
            String path = save((Bitmap) data.getParcelableExtra("data"));
            if (path != null) {
                mImages.add(0, new File(path));
                choose(path);
            }
        }
    }

    /** 居中取 aspectX:aspectY 的最大区域, 缩放到 outputX x outputY; 不裁剪或读不出图时返回原路径 */
    private String crop(String path) {
        int[] c = mConfig.crop;
        Bitmap src = c == null ? null : BitmapFactory.decodeFile(path);
        if (src == null) {
            return path;
        }
        int w = Math.max(1, Math.min(src.getWidth(), src.getHeight() * c[0] / c[1]));
        int h = Math.max(1, w * c[1] / c[0]);
        Bitmap part = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        String out = save(Bitmap.createScaledBitmap(part, c[2], c[3], true));
        return out == null ? path : out;
    }

    private String save(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), mConfig.filePath);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
