/*
 * RecyclerView adapter base that inserts a native-ad slot after every full group of columns data
 * items. Subclasses supply the data items through the four abstract methods. Ad slots use view
 * type 1. getItemCount, getItemViewType and toDataPosition each recompute the slot layout from
 * getDataCount, so they stay consistent without stored state. A columns value of 0 turns ads off
 * and passes positions straight through.
 */
package ads.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;

import inflation.ViewInflater;

import java.util.ArrayList;
import java.util.Objects;

import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

public abstract class NativeAdGridAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SplashActivity activity;
    public final int columns;

    public NativeAdGridAdapter(SplashActivity activity, int columns) {
        this.activity = activity;
        this.columns = columns;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is reserved for ad slots, so getDataViewType must never return 1.
        if (viewType == 1) {
            NativeAdHolder nativeAdHolder = new NativeAdHolder(ViewInflater.inflate(parent, R.layout.ad_item_native_container, parent, false));
            Objects.requireNonNull(activity);
            // The ad is requested once, when the holder is created. onBindViewHolder skips ad
            // rows, so a recycled ad holder keeps its ad.
            AdManager.showNativeAd(activity, nativeAdHolder.cardView);
            return nativeAdHolder;
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        int dataCount = getDataCount();
        int adCount = 0;
        if (this.columns == 0) {
            return dataCount;
        }
        // A slot is counted when a new item starts after a full group. For example, columns 2 and
        // 5 items give slots before items 2 and 4, and a final partial group of 1, for 7 rows in
        // total.
        int inGroup = 0;
        for (int i = 0; i < dataCount; i = i + 1) {
            if (inGroup == this.columns) {
                adCount = adCount + 1;
                inGroup = 0;
            }
            inGroup++;
        }
        // A full final group earns a trailing slot. For example, columns 2 and 4 items give 4 + 1
        // + 1 = 6 rows. With 0 items the result is 0.
        return dataCount + (inGroup == this.columns ? adCount + 1 : adCount);
    }


    @Override
    public int getItemViewType(int position) {
        if (this.columns == 0) {
            return getDataViewType(position);
        }
        ArrayList adPositions = new ArrayList();
        int inGroup = 0;
        for (int i = 0; i < getDataCount(); i = i + 1) {
            if (inGroup == this.columns) {
                // The slot's adapter position is the data index plus the slots already placed.
                // With columns 2 and 4 items, the slots land at positions 2 and 5.
                adPositions.add(Integer.valueOf(i + adPositions.size()));
                inGroup = 0;
            }
            inGroup++;
        }
        if (inGroup == this.columns) {
            adPositions.add(Integer.valueOf(getDataCount() + adPositions.size()));
        }
        return adPositions.contains(Integer.valueOf(position)) ? 1 : getDataViewType(toDataPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows need no binding because the ad was attached at creation.
        if (getItemViewType(position) == 1) {
            return;
        }
        bindItemViewHolder(holder, toDataPosition(position));
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getDataCount();

    public abstract int getDataViewType(int position);

    // Maps an adapter position to a data position by skipping the ad slots before it.
    public final int toDataPosition(int position) {
        if (this.columns == 0) {
            return position;
        }
        int inGroup = 0;
        int adsBefore = 0;
        // An iteration that lands on an ad slot counts the slot instead of an item. With columns
        // 2, position 3 sees one slot, at position 2, and maps to data position 2.
        for (int i = 0; i < position; i = i + 1) {
            if (inGroup == this.columns) {
                adsBefore++;
                inGroup = 0;
            } else {
                inGroup++;
            }
        }
        return position - adsBefore;
    }

    /**
     * Holder for an ad row; cardView is the container into which the ad is loaded.
     */
    public static class NativeAdHolder extends RecyclerView.ViewHolder {

        public CardView cardView;

        public NativeAdHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.native_ad_container);
        }
    }

}
