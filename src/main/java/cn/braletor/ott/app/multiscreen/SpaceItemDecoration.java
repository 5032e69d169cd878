/*
 * Gives every RecyclerView item the same fixed pixel insets on each side, set once in the
 * constructor.
 */
package cn.braletor.ott.app.multiscreen;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int right;
    private int bottom;
    private int top;


    /**
     * Takes its arguments in the order left, right, bottom, top, which is not the usual order of
     * Rect.
     */
    public SpaceItemDecoration(int left, int right, int bottom, int top){

        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No position check, so the last item gets the same offsets as every other item.
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        outRect.top = top;

    }
}
