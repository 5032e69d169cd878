/*
 * Binds a list of message beans to RecyclerView rows, each showing a circular avatar, nickname,
 * terminal name and formatted time. Every bind first replaces null text fields in the bean with
 * empty strings. It then attaches a fresh spring that scales the row on focus, and forwards row
 * clicks with the bound position to the listener given to setOnItemClickListener. A single
 * SpringSystem, created with the adapter, is shared by the springs of all rows.
 */
package cn.braletor.ott.app.multiscreen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.braletor.ott.app.multiscreen.ManageItemOnlickListener;
import cn.braletor.ott.app.multiscreen.R;
import cn.braletor.ott.app.multiscreen.holder.ManageItemViewHolder;
import cn.braletor.ott.bean.MultiScreenMsgBean;
import cn.braletor.ott.lib.DisplayUtils;
import cn.braletor.ott.lib.ImageFetcher;
import cn.braletor.ott.lib.utils.TimeUtils;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.tumblr.backboard.performer.Performer;

import java.util.List;

/**
 * @Description:Manage页面item Adapter
 */

public class MultiScreenAdapter extends RecyclerView.Adapter<ManageItemViewHolder> {

    /**
     * May be null; getItemCount then reports zero, so no row is bound.
     */
    private List<MultiScreenMsgBean> beans;

    private ManageItemOnlickListener listener;

    private SpringSystem springSystem = SpringSystem.create();;

    public MultiScreenAdapter(List<MultiScreenMsgBean> beans) {
        this.beans = beans;
    }

    @Override
    public ManageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManageItemViewHolder(parent);
    }

    public void setOnItemClickListener(ManageItemOnlickListener l) {
        this.listener = l;
    }

    @Override
    public void onBindViewHolder(final ManageItemViewHolder holder, final int position) {
        final View itemView = holder.itemView;
        // The bean is taken by the position passed to this bind, and the click listener below
        // reuses that same captured position.
        final MultiScreenMsgBean bean = beans.get(position);
        fillEmptyFields(bean);
        // Each bind makes a new spring that drives the item's X and Y scale together. The spring
        // of the view's previous bind is destroyed, so the spring system lets it go.
        if (itemView.getTag() instanceof Spring) {
            ((Spring) itemView.getTag()).destroy();
        }
        final Spring spring = springSystem.createSpring();
        itemView.setTag(spring);
        spring.addListener(new Performer(itemView, View.SCALE_X));
        spring.addListener(new Performer(itemView, View.SCALE_Y));
        // 1007091878: default avatar image resource
        ImageFetcher.getInstance().loadCircleImage(bean.getPortraitUrl(), 1007091878, holder.avatar);
        holder.avatar.setVisibility(View.VISIBLE);
        holder.nameView.setText(bean.getNickname());
        holder.termView.setText(bean.getTermname());
        // The long 1000L turns the seconds value into milliseconds in long arithmetic, so
        // 1500000000 becomes 1500000000000 without int overflow.
        holder.timeView.setText(TimeUtils.formatTime2(bean.getCtime() * 1000L));
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus restarts the spring at rest from scale 1 toward 1.08, an 8%
                // enlargement. Losing focus only moves the end value back to 1, so the shrink
                // continues from the spring's current scale and speed.
                if (hasFocus) {
                    spring.setVelocity(0);
                    spring.setCurrentValue(1D);
                    spring.setEndValue(1.08D);
                    itemView.setBackgroundColor(v.getResources().getColor(R.color.manage_item_focus_bg));
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    spring.setEndValue(1D);
                    itemView.setBackgroundColor(v.getResources().getColor(R.color.manage_item_unfocus_bg));
                    holder.deleteButton.setVisibility(View.GONE);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are ignored.
                if (MultiScreenAdapter.this.listener != null) {
                    MultiScreenAdapter.this.listener.onItemClick(position, holder);
                }
            }
        });
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Overrides the width the row was inflated with, setting it to 380 converted to pixels by
        // DisplayUtils.getPxOnHDpi.
        layoutParams.width = DisplayUtils.getPxOnHDpi(380);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Writes empty strings into the bean itself, so the loader and text views get non-null values
     * and later binds of the same bean skip these sets.
     */
    private void fillEmptyFields(MultiScreenMsgBean bean) {
        if (bean.getPortraitUrl() == null) {
            bean.setPortraitUrl("");
        }
        if (bean.getNickname() == null) {
            bean.setNickname("");
        }
        if (bean.getTermname() == null) {
            bean.setTermname("");
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }
}
