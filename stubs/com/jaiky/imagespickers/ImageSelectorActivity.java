package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the jaiky image picker's screen (not served by any registry here; it plays the device
 * gallery). Lists the image files under external storage's Pictures folder and the config's
 * filePath, newest first; tapping checks one (up to the config's maximum; without mutiSelect it
 * returns at once), the title bar's button returns them. The result is an ArrayList of paths
 * in the extra "select_result" with RESULT_OK. The camera is not offered.
 */
public class ImageSelectorActivity extends Activity {

    private static final String EXTRA_CONFIG = "image_config";
    private static final String EXTRA_RESULT = "select_result";

    private ImageConfig config;
    private final List<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private TextView submit;

    public static void start(Activity activity, ImageConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(EXTRA_CONFIG, config), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            finish();
            return;
        }
        selected = new ArrayList<>(config.getPathList());
        getWindow().setStatusBarColor(config.getSteepToolBarColor());
        findImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.getTitleBgColor());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Pictures");
        title.setTextColor(config.getTitleTextColor());
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        submit = new TextView(this);
        submit.setTextColor(config.getTitleSubmitTextColor());
        submit.setTextSize(16);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        final ListView list = new ListView(this);
        final BaseAdapter adapter = new ImagesAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
                adapter.notifyDataSetChanged();
            }
        });
        TextView empty = new TextView(this);
        empty.setText("No pictures");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        list.setEmptyView(empty);
        setContentView(root);
        updateSubmit();
    }

    private void toggle(String path) {
        if (!config.isMutiSelect()) {
            selected.clear();
            selected.add(path);
            finishWithResult();
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < config.getMaxSize()) {
            selected.add(path);
        } else {
            Toast.makeText(this, "max " + config.getMaxSize(), Toast.LENGTH_SHORT).show();
        }
        updateSubmit();
    }

    private void updateSubmit() {
        submit.setText("OK (" + selected.size() + "/" + config.getMaxSize() + ")");
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
        finish();
    }

    private void findImages() {
        Set<File> folders = new LinkedHashSet<>();
        folders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        if (config.getFilePath() != null) {
            folders.add(new File(Environment.getExternalStorageDirectory(), config.getFilePath()));
        }
        List<File> found = new ArrayList<>();
        for (File folder : folders) {
            collect(folder, found);
        }
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : found) {
            if (!images.contains(file.getAbsolutePath())) {
                images.add(file.getAbsolutePath());
            }
        }
    }

    private static void collect(File folder, List<File> found) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, found);
            } else if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                found.add(file);
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ImagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(ImageSelectorActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(8), dp(4), dp(8), dp(4));
            String path = images.get(position);
            ImageView image = new ImageView(ImageSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            row.addView(image, new LinearLayout.LayoutParams(dp(64), dp(64)));
            if (config.getImageLoader() != null) {
                config.getImageLoader().displayImage(ImageSelectorActivity.this, path, image);
            }
            TextView name = new TextView(ImageSelectorActivity.this);
            name.setText(new File(path).getName());
            name.setPadding(dp(8), 0, dp(8), 0);
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
            CheckBox check = new CheckBox(ImageSelectorActivity.this);
            check.setChecked(selected.contains(path));
            check.setClickable(false);
            check.setFocusable(false);
            check.setVisibility(config.isMutiSelect() ? View.VISIBLE : View.GONE);
            row.addView(check);
            return row;
        }
    }
}
