/*
 * Stands in for mojito's Mojito (image viewer, not served): the builder the app fills (urls, start
 * page, cover, progress, per-page loaders, indicator) and start(), which opens ui.ImageMojitoActivity
 * on it. The viewer opens without the zoom-from-thumbnail animation, so views() is only kept.
 */
package net.mikaelzero.mojito;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.IIndicator;
import net.mikaelzero.mojito.interfaces.IProgress;
import net.mikaelzero.mojito.loader.InstanceLoader;
import net.mikaelzero.mojito.loader.MultiContentLoader;
import net.mikaelzero.mojito.ui.ImageMojitoActivity;

public class Mojito {
    /** What the open viewer shows; loaders can't travel in an Intent. */
    public static Mojito shown;

    private final Context context;
    public List<String> originUrls = new ArrayList<>();
    public List<String> targetUrls = new ArrayList<>();
    public int position;
    public RecyclerView sourceList;
    public int sourceViewId;
    public boolean autoLoadTarget = true;
    public ActivityCoverLoader coverLoader;
    public InstanceLoader<IProgress> progressLoader;
    public MultiContentLoader contentLoader;
    public IIndicator indicator;

    private Mojito(Context context) {
        this.context = context;
    }

    public static Mojito with(Context context) {
        return new Mojito(context);
    }

    public Mojito urls(List<String> origin, List<String> target) {
        originUrls = new ArrayList<>(origin);
        targetUrls = new ArrayList<>(target);
        return this;
    }

    public Mojito position(int position) {
        this.position = position;
        return this;
    }

    public Mojito views(RecyclerView list, int imageViewId) {
        sourceList = list;
        sourceViewId = imageViewId;
        return this;
    }

    public Mojito autoLoadTarget(boolean auto) {
        autoLoadTarget = auto;
        return this;
    }

    public Mojito setActivityCoverLoader(ActivityCoverLoader loader) {
        coverLoader = loader;
        return this;
    }

    public Mojito setProgressLoader(InstanceLoader<IProgress> loader) {
        progressLoader = loader;
        return this;
    }

    public Mojito setMultiContentLoader(MultiContentLoader loader) {
        contentLoader = loader;
        return this;
    }

    public Mojito setIndicator(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    /** The url a page loads: the target one where the page may load it and autoLoadTarget is on. */
    public String urlAt(int page) {
        boolean target = autoLoadTarget && contentLoader != null && contentLoader.providerEnableTargetLoad(page)
                && page < targetUrls.size();
        return target ? targetUrls.get(page) : originUrls.get(page);
    }

    public void start() {
        if (originUrls.isEmpty()) return;
        shown = this;
        Intent intent = new Intent(context, ImageMojitoActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
