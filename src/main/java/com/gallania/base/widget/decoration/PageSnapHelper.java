/*
 * Snaps a horizontally scrolling list so that a chosen item's left edge settles at a fixed inset
 * from the start, given in dp and converted to pixels in the constructor. RecyclerView asks
 * findSnapView for the item to align, then calculateDistanceToFinalSnap for how far to scroll. For
 * a LinearLayoutManager the target is the first visible item, or the next one once most of the
 * first has scrolled off.
 */
package com.gallania.base.widget.decoration;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quararen.log.Logger;
import com.quararen.ut.DensityUtil2;

public class PageSnapHelper extends LinearSnapHelper {
    /**
     * Reused across calls; only the horizontal slot is written, so the vertical distance stays 0.
     */
    private int[] distanceBuffer = new int[2];
    private int snapOffset = 0;

    public PageSnapHelper(int snapOffset) {
        this.snapOffset = DensityUtil2.dp2px(snapOffset);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int position = layoutManager.getPosition(targetView);
        int distanceLeft = layoutManager.getDecoratedLeft(targetView);
        int distanceRight = layoutManager.getDecoratedRight(targetView);
        int distanceMeasure = layoutManager.getDecoratedMeasuredWidth(targetView);
        Logger.verbose("count:" + layoutManager.getChildCount() + " pos:" + position + "  dLeft:" + distanceLeft + "  dRight:" + distanceRight + "  dMeasure:" + distanceMeasure + "  width:" + targetView.getWidth() + "  height:" + targetView.getHeight());
        // Adapter position 0 aligns flush with the left edge, and every other position stops
        // snapOffset pixels short: a left of 150 with an offset of 48 px scrolls by 102.
        if (position == 0) {
            distanceBuffer[0] = distanceLeft;
        } else if (position == layoutManager.getChildCount() - 1) {
            distanceBuffer[0] = distanceLeft - snapOffset;
        } else {
            distanceBuffer[0] = distanceLeft - snapOffset;
        }
        return distanceBuffer;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View targetView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstChild == RecyclerView.NO_POSITION) {
                return null;
            }
            targetView = layoutManager.findViewByPosition(firstChild);
            int distanceLeft = layoutManager.getDecoratedLeft(targetView);
            int distanceRight = layoutManager.getDecoratedRight(targetView);
            int distanceMeasure = layoutManager.getDecoratedMeasuredWidth(targetView);
            Logger.verbose("firstChild:" + firstChild + " dLeft:" + distanceLeft + "  dRight:" + distanceRight + "  dMeasure:" + distanceMeasure + "  width:" + targetView.getWidth() + "  height:" + targetView.getHeight());
            // Moves on when less than half the first item is still visible: with a 300 px wide
            // item whose right edge sits at 120, 120 < 150 picks the following item.
            if (distanceRight < distanceMeasure / 2 || distanceRight <= 0) {
                targetView = layoutManager.findViewByPosition(firstChild + 1);
            }
        } else {
            targetView = super.findSnapView(layoutManager);
        }

        return targetView;
    }


}
