/*
 * Binds a list of MultiScreenMsgBean entries into fixed-width RecyclerView item views, each
 * showing a round portrait, nickname, terminal name and formatted time. One SpringSystem is shared
 * by all items, and each item view keeps its current spring in its tag. Gaining focus scales the
 * item up, shows its delete button and swaps its background. Losing focus reverses these changes.
 * Clicks go to an optional listener along with the bound position and holder.
 */
package cn.braletor.ott.app.multiscreen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.braletor.ott.app.multiscreen.ManageItemOnlickListener;
import cn.braletor.ott.app.multiscreen.R;
import cn.braletor.ott.app.multiscreen.viewholder.ManageViewHolder;
import cn.braletor.ott.bean.MultiScreenMsgBean;
import cn.braletor.ott.lib.DisplayUtils;
import cn.braletor.ott.lib.ImageFetcher;
import cn.braletor.ott.lib.utils.TimeUtils;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.tumblr.backboard.performer.Performer;

import java.util.List;

public class ManageAdapter extends RecyclerView.Adapter<ManageViewHolder> {

    /**
     * Only the reference is stored, so changes to the caller's list show up here after a notify
     * call; a null list gives zero items.
     */
    private List<MultiScreenMsgBean> data;
    private SpringSystem springSystem = SpringSystem.create();
    /**
     * May stay null, in which case clicks on items do nothing.
     */
    private ManageItemOnlickListener listener;

    public ManageAdapter(List<MultiScreenMsgBean> data) {
        this.data = data;
    }

    @Override
    public ManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManageViewHolder(parent);
    }


    public void setListener(ManageItemOnlickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ManageViewHolder holder, final int position) {
        final View itemView = holder.itemView;
        final MultiScreenMsgBean screenMsgBean=data.get(position);
        // Changes the bean in the list itself, so its null fields stay empty strings after this
        // bind.
        fillEmptyFields(screenMsgBean);
        // Each bind creates a fresh spring driving both scale axes, so X and Y always stay equal.
        // The spring of the view's previous bind is destroyed, so the spring system lets it go.
        if(itemView.getTag() instanceof Spring) ((Spring) itemView.getTag()).destroy();
        final Spring spring = springSystem.createSpring();
        itemView.setTag(spring);
        spring.addListener(new Performer(itemView, View.SCALE_X));
        spring.addListener(new Performer(itemView, View.SCALE_Y));
        ImageFetcher.getInstance().loadCircleImage(screenMsgBean.getPortraitUrl(),R.drawable.ic_manage_icon, holder.userImg);
        holder.userImg.setVisibility(View.VISIBLE);
        holder.userName.setText(screenMsgBean.getNickname());
        holder.bindName.setText(screenMsgBean.getTermname());
        // ctime is in seconds
        holder.bindTime.setText(TimeUtils.formatTime2(screenMsgBean.getCtime() * 1000L));
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Resetting to rest at scale 1 before aiming at 1.08 makes every focus gain
                    // start from normal size and grow by 8 percent.
                    spring.setVelocity(0);
                    spring.setCurrentValue(1);
                    spring.setEndValue(1.08);
                    itemView.setBackgroundColor(v.getResources().getColor(R.color.manage_item_focus_bg));
                    holder.delBtn.setVisibility(View.VISIBLE);
                }else {
                    // Only the target changes here, so the spring eases back to 1 from whatever
                    // scale it has reached.
                    spring.setEndValue(1);
                    itemView.setBackgroundColor(v.getResources().getColor(R.color.manage_item_unfocus_bg));
                    holder.delBtn.setVisibility(View.GONE);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Passes the position captured when this item was bound, not one looked up at
                    // click time.
                    listener.onItemClick(position,holder);
                }
            }
        });
        // The cast relies on RecyclerView having given the item RecyclerView.LayoutParams. The
        // width is reset on every bind to DisplayUtils.getPxOnHDpi(380), whatever the layout file
        // says.
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.width= DisplayUtils.getPxOnHDpi(380);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Replaces null portrait URL, nickname and terminal name with "", so the image loader and
     * setText calls get non-null strings.
     */
    private void fillEmptyFields(MultiScreenMsgBean screenMsgBean) {
        if(screenMsgBean.getPortraitUrl()==null)screenMsgBean.setPortraitUrl("");
        if(screenMsgBean.getNickname()==null) screenMsgBean.setNickname("");
        if(screenMsgBean.getTermname()==null) screenMsgBean.setTermname("");
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }
}
