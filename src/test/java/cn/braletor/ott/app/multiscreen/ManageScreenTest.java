/*
 * Tests the manage screen against the server. Phones bound before the screen opens appear as
 * cards, newest first, with a focus style, and an empty list shows the exception view. A confirmed
 * delete unbinds the card and posts an unbind event while keys are swallowed, and a refused delete
 * restores the card and toasts. The tests also check that ManageAdapter builds the same kind of
 * card and that only a native bind message reloads the list.
 */
package cn.braletor.ott.app.multiscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.braletor.ott.app.multiscreen.adapter.ManageAdapter;
import cn.braletor.ott.app.multiscreen.holder.ManageItemViewHolder;
import cn.braletor.ott.app.multiscreen.viewholder.ManageViewHolder;
import cn.braletor.ott.bean.MultiScreenMsgBean;
import cn.braletor.ott.eventBean.MultiScreenBindEvent;
import cn.braletor.ott.jni.JNIInterface;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ManageScreenTest extends AppTestBase {

    /** Records the bind events posted, as a subscriber of EventBus. */
    public static class Events {
        final List<Boolean> binds = new ArrayList<>();

        public void onEvent(MultiScreenBindEvent event) {
            binds.add(event.isBind());
        }
    }

    private static RecyclerView cards(MultiScreenManageActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.dataRecyclerView);
    }

    private static ManageItemViewHolder card(MultiScreenManageActivity screen, int position) {
        return (ManageItemViewHolder) cards(screen).findViewHolderForAdapterPosition(position);
    }

    /** Clicks the card and answers its confirm dialog with the button given. */
    private static void confirm(MultiScreenManageActivity screen, int position, int button) {
        // Clicking the card opens its DeleteConfirmDialog, and the chosen button must close it,
        // whichever button it is.
        card(screen, position).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteConfirmDialog && dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listsThePhonesNewestFirst() throws Exception {
        // Ann is bound first and Bob more than a second later, so Bob's ctime is larger and he
        // must be listed first.
        bindPhone("Ann");
        Thread.sleep(1100); // ctime counts seconds
        bindPhone("Bob");
        MultiScreenManageActivity screen = open(MultiScreenManageActivity.class);
        Spanned tip = (Spanned) ((TextView) screen.findViewById(2131623955)).getText();
        assertEquals("多屏互动管理 可绑定4个终端账号", tip.toString());
        // The first ForegroundColorSpan starts at index 7, just after the space, so only the
        // second part of the tip is coloured.
        assertEquals(7, tip.getSpanStart(tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0]));
        assertEquals(2, cards(screen).getAdapter().getItemCount());
        assertEquals("Bob", card(screen, 0).nameView.getText().toString());
        assertEquals("phone-Bob", card(screen, 0).termView.getText().toString());
        assertTrue(card(screen, 0).timeView.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Ann", card(screen, 1).nameView.getText().toString());
        // The avatar arrives asynchronously: ImageFetcher downloads on its own thread and posts to
        // the main looper. This loop polls up to 250 × 20 ms = 5 s, idling the looper each time so
        // the posted setImageBitmap can run.
        for (int i = 0; i < 250 && !(card(screen, 0).avatar.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(card(screen, 0).avatar.getDrawable() instanceof BitmapDrawable);

        card(screen, 0).itemView.requestFocus();
        // settle idles the looper, so the UI work triggered by the focus change runs before the
        // checks.
        settle();
        assertEquals(View.VISIBLE, card(screen, 0).deleteButton.getVisibility());
        assertEquals(1.08, card(screen, 0).itemView.getScaleX(), 0.01);
        assertEquals(screen.getResources().getColor(R.color.manage_item_focus_bg),
                ((ColorDrawable) card(screen, 0).itemView.getBackground()).getColor());
        assertEquals(View.GONE, card(screen, 1).deleteButton.getVisibility());
    }

    @Test
    public void showsTheExceptionViewWithoutPhones() throws Exception {
        MultiScreenManageActivity screen = open(MultiScreenManageActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.exceptionLayout).getVisibility());
        assertEquals(View.GONE, cards(screen).getVisibility());
    }

    @Test
    public void deleteUnbindsTheCardAndSwallowsKeysMeanwhile() throws Exception {
        bindPhone("Ann");
        bindPhone("Bob");
        MultiScreenManageActivity screen = open(MultiScreenManageActivity.class);
        Events events = new Events();
        EventBus.getDefault().register(events);
        ManageItemViewHolder first = card(screen, 0);
        confirm(screen, 0, R.id.delBtn);
        // While the unbind request is in flight, the button is replaced by a progress bar.
        assertEquals(View.GONE, first.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, first.deleteProgressBar.getVisibility());
        // DPAD_RIGHT returns true while a delete is pending, so the key is consumed.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        // Activity.onKeyDown calls startTracking on a BACK press, which sets FLAG_START_TRACKING;
        // the event object is kept so its flags can be read afterwards.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNotEquals(0, back.getFlags() & KeyEvent.FLAG_START_TRACKING); // BACK reaches Activity.onKeyDown

        // After the answer, the card is gone, keys pass through again and exactly one unbind
        // event, with the flag false, has been posted.
        settle();
        assertEquals(1, cards(screen).getAdapter().getItemCount());
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(List.of(false), events.binds);

        // Deleting the last card leaves the list empty, which shows the exception view.
        confirm(screen, 0, R.id.delBtn);
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.exceptionLayout).getVisibility());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void refusedDeleteToastsAndCancelOnlyCloses() throws Exception {
        bindPhone("Ann");
        MultiScreenManageActivity screen = open(MultiScreenManageActivity.class);
        // Cancel sends nothing: the card stays and no toast appears.
        confirm(screen, 0, R.id.cancelBtn);
        settle();
        assertEquals(1, cards(screen).getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // another TV unbinds the phone first, so the server refuses
        HttpURLConnection del = (HttpURLConnection) new URL("http://multiscreen.example/uterm/multiscreen/del").openConnection();
        del.setDoOutput(true);
        del.getOutputStream().write("tid=1&appid=1000".getBytes());
        assertEquals(200, del.getResponseCode());
        confirm(screen, 0, R.id.delBtn);
        settle();
        // A refused delete toasts, puts the delete button back in place of the progress bar, and
        // stops swallowing keys; the card is not removed.
        assertEquals("解绑失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, card(screen, 0).deleteButton.getVisibility());
        assertEquals(View.GONE, card(screen, 0).deleteProgressBar.getVisibility());
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
    }

    @Test
    public void manageAdapterBindsCardsTheSameWay() throws Exception {
        MultiScreenManageActivity screen = open(MultiScreenManageActivity.class);
        MultiScreenMsgBean bean = new MultiScreenMsgBean();
        bean.setNickname("Ann");
        bean.setTermname("iPhone");
        // A ManageAdapter over one bean, with only nickname and termname set, replaces the
        // screen's own adapter.
        ManageAdapter adapter = new ManageAdapter(List.of(bean));
        final List<ManageItemViewHolder> clicked = new ArrayList<>();
        adapter.setListener((position, holder) -> clicked.add(holder));
        cards(screen).setAdapter(adapter);
        // The list starts GONE because no phone is bound, so it must be made visible for its cards
        // to be laid out.
        cards(screen).setVisibility(View.VISIBLE);
        settle();
        ManageItemViewHolder card = card(screen, 0);
        assertTrue(card instanceof ManageViewHolder);
        assertEquals("Ann", card.nameView.getText().toString());
        assertEquals("iPhone", card.termView.getText().toString());
        card.itemView.performClick();
        assertEquals(List.of(card), clicked);
    }

    @Test
    public void reloadsOnBindMessagesOnly() throws Exception {
        MultiScreenManageActivity screen = open(MultiScreenManageActivity.class);
        bindPhone("Ann");
        // Unlike the bind screen, this screen doesn't reload on MultiScreenBindEvent, so the new
        // phone is not listed yet.
        EventBus.getDefault().post(new MultiScreenBindEvent(false));
        settle();
        assertEquals(0, cards(screen).getAdapter().getItemCount());

        // A native message of type bind, passed through JNIInterface.messageCallback, is what
        // triggers the reload.
        JNIInterface.messageCallback("{\"type\":\"bind\"}");
        settle();
        assertEquals(1, cards(screen).getAdapter().getItemCount());
    }
}
