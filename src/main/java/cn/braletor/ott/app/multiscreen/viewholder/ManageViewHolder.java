/*
 * Holds the portrait, text, delete button and progress bar views of one management list item.
 * Looking them up once per inflated view saves each bind from searching the view tree.
 */
package cn.braletor.ott.app.multiscreen.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.braletor.ott.app.multiscreen.R;
import cn.braletor.ott.app.multiscreen.holder.ManageItemViewHolder;

public class ManageViewHolder extends ManageItemViewHolder {

    public ImageView userImg;
    public TextView userName,bindName,bindTime;
    public TextView delBtn;
    public ProgressBar delProgressBar;

    public ManageViewHolder(View itemView) {
        super(itemView);
        // Each cast assumes the layout defines the ID with a matching view type. If it does not,
        // findViewById returns null.
        userImg= (ImageView) itemView.findViewById(R.id.userImg);
        userName= (TextView) itemView.findViewById(R.id.userName);
        bindName= (TextView) itemView.findViewById(R.id.bindName);
        bindTime= (TextView) itemView.findViewById(R.id.bindTime);
        delBtn= (TextView) itemView.findViewById(R.id.delBtn);
        delProgressBar= (ProgressBar) itemView.findViewById(R.id.delProgressBar);
    }

    public ManageViewHolder(ViewGroup parent) {
        // Passing false lets the inflater use the parent's layout params without attaching the
        // view, because RecyclerView attaches it itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.multiscreen_manage_item,parent,false));
    }
}
