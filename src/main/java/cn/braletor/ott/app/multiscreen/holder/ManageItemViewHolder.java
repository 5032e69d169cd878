/*
 * Holds the views of one manage-list row. The ViewGroup constructor inflates the row layout and
 * hands it to the View constructor, which looks up the avatar, name, terminal, time, delete button
 * and delete progress views by id once. The adapter can then fill them on each bind without
 * repeating the lookups.
 */
package cn.braletor.ott.app.multiscreen.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.braletor.ott.app.multiscreen.R;

/**
 * @Description:Manage页面item ViewHolder
 */
public class ManageItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public TextView nameView;
    public TextView termView;
    public TextView timeView;
    public TextView deleteButton;
    public ProgressBar deleteProgressBar;

    public ManageItemViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.userImg);
        nameView = (TextView) itemView.findViewById(R.id.userName);
        termView = (TextView) itemView.findViewById(R.id.bindName);
        timeView = (TextView) itemView.findViewById(R.id.bindTime);
        deleteButton = (TextView) itemView.findViewById(R.id.delBtn);
        deleteProgressBar = (ProgressBar) itemView.findViewById(R.id.delProgressBar);
    }

    public ManageItemViewHolder(ViewGroup viewGroup) {
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // the RecyclerView.
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiscreen_manage_item, viewGroup, false));
    }

}
