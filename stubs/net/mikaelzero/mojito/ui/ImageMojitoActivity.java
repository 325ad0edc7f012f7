/*
 * Stands in for mojito's viewer activity (image viewer, not served): a black pager of the
 * Mojito.shown urls, one page per url made by the page's loader, the progress view over each page,
 * the cover and the indicator over the pager.
 */
package net.mikaelzero.mojito.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.HashMap;
import java.util.Map;
import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.interfaces.IProgress;
import net.mikaelzero.mojito.tools.NoScrollViewPager;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

/**
 * Reads its settings from the static Mojito.shown and closes at once when that is null. Each page
 * gets its own loader, or a Glide image loader when no content loader is set. The page's progress
 * view is set to 100 right after load is called, so it hides whether or not the picture has
 * arrived. Views and loaders are kept per page so that page changes and teardown reach them.
 * Mojito.shown is cleared on destroy only if it still holds this activity's settings.
 */
public class ImageMojitoActivity extends Activity {
    private Mojito config;
    private int current;
    private final Map<Integer, View> contents = new HashMap<>();
    private final Map<Integer, ImageViewLoadFactory> factories = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = Mojito.shown;
        if (config == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        NoScrollViewPager pager = new NoScrollViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (config.coverLoader != null) root.addView(config.coverLoader.attach(this), new FrameLayout.LayoutParams(-1, -1));
        if (config.indicator != null) root.addView(config.indicator.attach(this), new FrameLayout.LayoutParams(-1, -2));
        setContentView(root);

        final int total = config.originUrls.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return total;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                ImageViewLoadFactory factory = config.contentLoader != null
                        ? config.contentLoader.providerLoader(page) : new SketchImageLoadFactory();
                FrameLayout frame = new FrameLayout(ImageMojitoActivity.this);
                View content = factory.createView(ImageMojitoActivity.this);
                frame.addView(content, new FrameLayout.LayoutParams(-1, -1));
                IProgress progress = config.progressLoader != null ? config.progressLoader.providerInstance() : null;
                if (progress != null) {
                    frame.addView(progress.attach(ImageMojitoActivity.this), new FrameLayout.LayoutParams(-1, -1));
                    progress.onProgress(0);
                }
                container.addView(frame);
                factory.load(content, config.urlAt(page));
                if (progress != null) progress.onProgress(100);
                contents.put(page, content);
                factories.put(page, factory);
                return frame;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                ImageViewLoadFactory factory = factories.remove(page);
                View content = contents.remove(page);
                if (factory != null && content != null) factory.onDestroy(content);
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                select(current, false);
                current = page;
                select(page, true);
                if (config.coverLoader != null) config.coverLoader.pageChange(page, total, config.urlAt(page));
                if (config.indicator != null) config.indicator.onShow(page, total);
            }
        });
        int start = Math.max(0, Math.min(config.position, total - 1));
        current = start;
        pager.setCurrentItem(start, false);
        if (config.coverLoader != null) config.coverLoader.pageChange(start, total, config.urlAt(start));
        if (config.indicator != null) config.indicator.onShow(start, total);
        pager.post(() -> select(pager.getCurrentItem(), true));
    }

    private void select(int page, boolean selected) {
        ImageViewLoadFactory factory = factories.get(page);
        View content = contents.get(page);
        if (factory != null && content != null) factory.onPageSelected(content, selected);
    }

    @Override
    protected void onDestroy() {
        for (Map.Entry<Integer, ImageViewLoadFactory> e : factories.entrySet()) {
            View content = contents.get(e.getKey());
            if (content != null) e.getValue().onDestroy(content);
        }
        factories.clear();
        contents.clear();
        if (Mojito.shown == config) Mojito.shown = null;
        super.onDestroy();
    }
}
