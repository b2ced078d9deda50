/*
 * Shows a list of picture urls full screen, one pager page each. start packs the urls, the
 * starting index and the two display switches into the intent. onCreate reads them back and hides
 * the counter and the save button as asked. The pager adapter builds each page as a zoomable
 * picture view and removes it when the pager drops it, and the counter follows page selection.
 */
package com.baidu.searchbox.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.picture.utils.PictureUtils;
import com.wantalk.dralatec.R;

import java.util.ArrayList;
import java.util.List;

import photoview.PhotoDraweeView;

/**
 * Full-screen pictures: one page per url, swiped sideways, each zoomed by a pinch or a double tap;
 * a tap on a picture closes the browser, and the save button, where the opener allows it, saves the
 * picture shown to the device's pictures.
 */
public class PictureBrowserActivity extends Activity {
    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_SHOW_INDEX = "show_index";
    public static final String EXTRA_DOWNLOAD = "download";

    private ViewPager pager;
    private TextView indexView;
    private List<String> urls;

    public static void start(Context context, ArrayList<String> urls, int index, boolean showIndex,
            boolean download) {
        Intent intent = new Intent(context, PictureBrowserActivity.class)
                .putStringArrayListExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_SHOW_INDEX, showIndex)
                .putExtra(EXTRA_DOWNLOAD, download);
        // Starting from a context that is not an activity needs a new task, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.picture_browser);
        // A missing url list becomes empty, so the pager shows no pages instead of failing.
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        pager = findViewById(R.id.picture_pager);
        indexView = findViewById(R.id.picture_index);
        // The counter is shown by default but hidden for a single picture, where "1/1" says
        // nothing.
        indexView.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_INDEX, true) && urls.size() > 1
                ? View.VISIBLE : View.GONE);
        View save = findViewById(R.id.picture_download);
        save.setVisibility(getIntent().getBooleanExtra(EXTRA_DOWNLOAD, true) ? View.VISIBLE : View.GONE);
        // Saves the url of the page shown at the moment of the tap.
        save.setOnClickListener(v -> PictureUtils.downloadImage(this, urls.get(pager.getCurrentItem()), false));
        pager.setAdapter(new PicturePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the requested index into the list: with 3 urls, 5 becomes 2 and -1 becomes 0. An
        // empty list gives min(-1, i) and then 0.
        int index = Math.max(0, Math.min(urls.size() - 1, getIntent().getIntExtra(EXTRA_INDEX, 0)));
        pager.setCurrentItem(index, false);
        // Sets the counter for the starting page directly, not through the page-change listener.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions are zero-based, so the second of three pages reads "2/3".
        indexView.setText((position + 1) + "/" + urls.size());
    }

    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own view, since instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoDraweeView picture = new PhotoDraweeView(container.getContext());
            picture.setTag(urls.get(position));
            picture.setImageURI(urls.get(position));
            // A tap on the picture, not a pinch or a drag, closes the whole browser.
            picture.getAttacher().setOnViewTapListener((view, x, y) -> finish());
            container.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return picture;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
