/*
 * Shows the terminal accounts bound to this device in a horizontal list and lets the user unbind
 * them one at a time. onCreate asks the server to sync and then fetches the list. The HTTP
 * callbacks only log and call postMessage, and the Handler does every view change: it switches
 * between the list and the exception view, refills the shared items list and removes unbound rows.
 * Confirming a delete sets deleting and calls deleteBinding. That flag blocks every key except
 * back until a success or failure message clears it, and a bind event from EventBus reloads the
 * list.
 */
package cn.braletor.ott.app.multiscreen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.braletor.ott.app.multiscreen.adapter.MultiScreenAdapter;
import cn.braletor.ott.app.multiscreen.holder.ManageItemViewHolder;
import cn.braletor.ott.bean.MultiScreenMsgBean;
import cn.braletor.ott.eventBean.MultiScreenBindEvent;
import cn.braletor.ott.jni.HttpRequest;
import cn.braletor.ott.jni.HttpResponseListener;
import cn.braletor.ott.lib.BaseUrl;
import cn.braletor.ott.lib.DisplayUtils;
import cn.braletor.ott.lib.ToastUtils;
import cn.braletor.ott.lib.base.BaseActivity;
import cn.braletor.ott.lib.utils.Lg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiScreenManageActivity extends BaseActivity {

    private static final String TAG = "MultiScreenManageActivity";

    private TextView tipView;
    private View exceptionView;
    private RecyclerView recyclerView;
    private MultiScreenAdapter adapter;
    /**
     * Backing list for the adapter, which holds this same instance. It is changed only inside the
     * Handler, and each change is followed by an adapter notify call.
     */
    private List<MultiScreenMsgBean> items = new ArrayList<>();
    /**
     * The span range 7 to 16 in initTipView covers the nine characters after the space, indices 7
     * to 15.
     */
    private static final String tipText = "多屏互动管理 可绑定4个终端账号";
    /**
     * Only distinct values matter, since these codes are matched by the Handler's switch.
     */
    private static final int MSG_SHOW_EMPTY = 1001;
    private static final int MSG_UNBIND_FAILED = 1002;
    private static final int MSG_SHOW_LIST = 2001;
    private static final int MSG_UNBIND_SUCCESS = 2002;
    /**
     * True from delete confirmation until MSG_UNBIND_SUCCESS or MSG_UNBIND_FAILED is handled;
     * while true, onKeyDown swallows all keys except back.
     */
    private boolean deleting = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods call findViewById.
        setContentView(R.layout.manage);
        // The list views and adapter are created before loadBindingList, because its result posts
        // to a Handler that uses them.
        syncBindingList();
        initBackGround();
        initTipView();
        initRecyclerView();
        loadBindingList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so focus cannot leave the row being deleted; back still
        // reaches super.
        return deleting && keyCode != KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

    private void initRecyclerView() {
        exceptionView = findViewById(R.id.exceptionLayout);
        adapter = new MultiScreenAdapter(items);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView = (RecyclerView) findViewById(R.id.dataRecyclerView);
        // Puts a 40 px-on-hdpi gap to the right of each item and no gap elsewhere.
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, DisplayUtils.getPxOnHDpi(40), 0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
    }

    private void initBackGround() {
        getWindow().setBackgroundDrawableResource(R.drawable.bind_bg);
    }

    private void initTipView() {
        // Looked up by a raw numeric id rather than through R.
        tipView = (TextView) findViewById(2131623955);
        SpannableString ss = new SpannableString(tipText);
        // Size and colour apply only to the range after the space; the first six characters keep
        // the view's defaults.
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.getPxOnHDpi(28)),7,16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.manage_tip_color)),7,16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(ss);
    }


    public void loadBindingList(){
        // The listener is the only argument, passed in an Object array to the operation named by
        // the string.
        HttpRequest.getInstance().excute("getMultiScreenBindingList",new Object[]{new HttpResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    Lg.e("----getMultiScreenBindingList---response is empty!");
                    postMessage(MSG_SHOW_EMPTY,"");
                    return;
                } else {
                    Lg.d("----getMultiScreenBindingList---response is : "+response);
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        if (responseObj == null) {
                            Lg.e("----getMultiScreenBindingList---response parse failed!");
                            postMessage(MSG_SHOW_EMPTY,"");
                            return;
                        }
                        // getJSONArray throws if "data" is missing or is not an array, and the
                        // catch below then shows the empty view.
                        JSONArray dataArr = responseObj.getJSONArray("data");
                        if (dataArr == null || dataArr.length() == 0) {
                            Lg.e("----getMultiScreenBindingList---response data is null or array.length is 0.");
                            postMessage(MSG_SHOW_EMPTY,"");
                            return;
                        }
                        List<MultiScreenMsgBean> list = new ArrayList<>();
                        for (int i = 0; i < dataArr.length() ;i++) {
                            JSONObject obj = dataArr.getJSONObject(i);
                            MultiScreenMsgBean bean = new MultiScreenMsgBean();
                            // Missing fields take defaults: empty strings, 0 for ids, and the
                            // current time in seconds for ctime.
                            bean.setTermname(obj.optString("termname",""));
                            bean.setNickname(obj.optString("nickname",""));
                            bean.setPortraitUrl(obj.optString("portraiturl",""));
                            bean.setCtime(obj.optLong("ctime",System.currentTimeMillis()/1000));
                            bean.setTid(obj.optLong("tid",0));
                            bean.setAppid(obj.optLong("appid",0));
                            bean.setUid(obj.optLong("uid",0));
                            bean.setChid(obj.optLong("chid",0));
                            bean.setOpenid(obj.optString("openid",""));
                            list.add(bean);
                        }
                        Collections.sort(list, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return compareBeans((MultiScreenMsgBean) lhs, (MultiScreenMsgBean) rhs);
                            }
                            public int compareBeans(MultiScreenMsgBean lhs, MultiScreenMsgBean rhs) {
                                // Negating the difference sorts newest first: for ctimes 100 and
                                // 200 the result is 100, so the 200 entry goes first.
                                return -(int) (lhs.getCtime() - rhs.getCtime());
                            }
                        });
                        // The parsed list is not applied here; the Handler replaces items with it
                        // and refreshes the views.
                        postMessage(MSG_SHOW_LIST, list);
                    } catch (Exception e) {
                        e.printStackTrace();
                        postMessage(MSG_SHOW_EMPTY,"");
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                Lg.e("TAG", "getMultiScreenBindingList onError , " + (errMsg == null ? "" : errMsg));
                postMessage(MSG_SHOW_EMPTY,"");
            }
        }});
    }

    /**
     * Resolves the row's current position, sends a delete for that bean's tid and appid, and
     * reports the outcome with the holder. The holder lets the Handler either restore the button
     * or remove the row.
     */
    private void deleteBinding(int position, final ManageItemViewHolder holder) {
        //以列表中当前的位置为准，两者不一致时取当前位置
        int p = recyclerView.getChildAdapterPosition(holder.itemView);
        if(position != p){
            position = p;
        }
        // A position from a detached view, such as -1, lands here; the failure message restores
        // the button and clears deleting.
        if(position > items.size() || position < 0){
            postMessage(MSG_UNBIND_FAILED, holder);
            return;
        }
        MultiScreenMsgBean clientBean = items.get(position);
        if (clientBean == null) {
            postMessage(MSG_UNBIND_FAILED,holder);
            return;
        }
        // Arguments go in the order tid, appid, service URL, listener.
        HttpRequest.getInstance().excute("delMultiScreenBindingItem",new Object[]{
                clientBean.getTid(),clientBean.getAppid(), BaseUrl.utermUrl,new HttpResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    Lg.e("-----delMultiBindingItem onSuccess response is empty，delete failed！");
                    postMessage(MSG_UNBIND_FAILED, holder);
                    return;
                }
                Lg.i(TAG,"delMultiScreenBindingItem  response -->" + response);
                JSONObject resultObj ;
                try {
                    resultObj = new JSONObject(response);
                    // Only code 200 counts as success; a missing code defaults to 0 and is treated
                    // as a failure.
                    if (resultObj.optInt("code",0) == 200) {
                        postMessage(MSG_UNBIND_SUCCESS,holder);
                    } else {
                        Lg.e("-----delMultiBindingItem onSuccess response code isn't 200 ,delete failed！!");
                        postMessage(MSG_UNBIND_FAILED, holder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Lg.e("-----delMultiBindingItem onSuccess response parse failed！");
                    postMessage(MSG_UNBIND_FAILED,holder);
                }
            }
            @Override
            public void onError(String errMsg) {
                Lg.e("TAG", "getMultiScreenBindingList onError , " + (errMsg == null ? "" : errMsg));
                // A network error also posts failure, so the progress bar never stays shown.
                postMessage(MSG_UNBIND_FAILED,holder);
            }
        }});
    }

    private void syncBindingList() {
        // No listener is passed, so this request's outcome is not observed here.
        HttpRequest.getInstance().excute("syncMultiScreenBindingList",new Object[]{BaseUrl.utermUrl});
    }

    private void postMessage(int what, Object msg) {
        // Message.obtain reuses a pooled Message instead of allocating one.
        Message message = Message.obtain();
        message.what = what;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Built in the field initializer, so it uses the looper of the thread creating the activity.
     * Every view update from the HTTP callbacks runs through this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_EMPTY:
                    recyclerView.setVisibility(View.GONE);
                    exceptionView.setVisibility(View.VISIBLE);
                    break;
                case MSG_UNBIND_FAILED:
                    ToastUtils.show_common_style(MultiScreenManageActivity.this,"解绑失败！");
                    // The holder posted by deleteBinding; its delete button comes back and its
                    // progress bar is hidden.
                    ManageItemViewHolder holder = (ManageItemViewHolder) msg.obj;
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.deleteProgressBar.setVisibility(View.GONE);
                    deleting = false;

                    break;
                case MSG_SHOW_LIST:
                    recyclerView.setVisibility(View.VISIBLE);
                    exceptionView.setVisibility(View.GONE);
                    // The whole contents are replaced, so a full notifyDataSetChanged is used.
                    items.clear();
                    items.addAll((List<MultiScreenMsgBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    // Posted so focus is requested after the new rows have been laid out.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.requestFocus();
                        }
                    });
                    break;
                case MSG_UNBIND_SUCCESS:
                    // Carries false, so onEventMainThread here does not reload the list because of
                    // it.
                    EventBus.getDefault().post(new MultiScreenBindEvent(false));
                    ManageItemViewHolder mh = (ManageItemViewHolder) msg.obj;
                    // The position is read again from the holder when the message is handled.
                    // Example with 3 items and p=1: the row is removed, then 2-1=1 following row
                    // is rebound.
                    int p = recyclerView.getChildAdapterPosition(mh.itemView);
                    items.remove(p);
                    adapter.notifyItemRemoved(p);
                    adapter.notifyItemRangeChanged(p, items.size() - p);
                    // Removing the last binding falls back to the exception view.
                    if(items.isEmpty()){
                        recyclerView.setVisibility(View.GONE);
                        exceptionView.setVisibility(View.VISIBLE);
                    }
                    deleting = false;
                    break;
            }
            // Returning false lets Handler run its own handleMessage, which this Handler does not
            // override.
            return false;
        }
    });



    //删除按钮点击事件处理，用弹窗提示删除确认
    private ManageItemOnlickListener itemClickListener = new ManageItemOnlickListener() {
        @Override
        public void onItemClick(final int position, final ManageItemViewHolder holder) {
            new DeleteConfirmDialog(MultiScreenManageActivity.this, new DeleteConfirmDialog.DeleteConfirmListener() {
                @Override
                public void delete() {
                    // Set before the request starts so keys are locked; the delete button is
                    // swapped for the progress bar on that row.
                    deleting = true;
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.deleteProgressBar.setVisibility(View.VISIBLE);
                    deleteBinding(position,holder);
                }
                @Override
                public void cancel() {

                }
            }).show();
        }
    };

    //绑定成功消息，更新管理列表
    public void onEventMainThread(MultiScreenBindEvent event) {
        // greenrobot EventBus delivers methods named onEventMainThread on the main thread.
        if (event == null) {
            Lg.e("BaseActivity", " event is null.");
            return;
        }
        // Only bind events reload; the unbind event posted by the Handler is ignored here.
        if (event.isBind()) {
            loadBindingList();
        }
    }
}
