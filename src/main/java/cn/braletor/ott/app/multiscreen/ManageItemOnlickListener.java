/*
 * Callback for a click on a managed item, given its position and view holder.
 */
package cn.braletor.ott.app.multiscreen;

import cn.braletor.ott.app.multiscreen.holder.ManageItemViewHolder;

public interface ManageItemOnlickListener
{
	public void onItemClick( int position , ManageItemViewHolder holder );
}
