/*
 * Drives the bind screen against the server. While fewer than four phones are bound, it checks the
 * QR code shown by decoding the image back to text. It also checks the switch to the full state
 * when a fourth phone binds, the toast when the bind URL can't be fetched, and that the screen's
 * button starts the manage screen.
 */
package cn.braletor.ott.app.multiscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braletor.ott.eventBean.MultiScreenBindEvent;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BindScreenTest extends AppTestBase {

    /**
     * Feeds the ImageView's bitmap pixels into ZXing's luminance source and decodes them, so the
     * assertion compares the encoded text rather than pixels; decode throws if no code is found.
     */
    private static String qrText(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void showsTheBindQrCodeUntilFourPhonesAreBound() throws Exception {
        for (String phone : new String[]{"a", "b", "c"}) {
            bindPhone(phone);
        }
        MultiScreenBindActivity screen = open(MultiScreenBindActivity.class);
        // The background view must end up holding a bitmap drawable.
        assertTrue(((ImageView) screen.findViewById(R.id.bg)).getDrawable() instanceof BitmapDrawable);
        assertTrue(screen.findViewById(R.id.bindBtn).isFocused());
        TextView hint = (TextView) screen.findViewById(R.id.bindQrTv);
        ImageView qr = (ImageView) screen.findViewById(R.id.bindQrcodeImg);
        assertTrue(hint.getText().toString().contains("扫码"));
        assertEquals(View.GONE, screen.findViewById(R.id.bindFailImg).getVisibility());
        // the server hands out code=1 for the first bind URL
        assertEquals("http://multiscreen.example/Control/scan?code=1", qrText(qr));

        // any event reloads the list, here the unbind event of the manage screen
        bindPhone("d");
        EventBus.getDefault().post(new MultiScreenBindEvent(false));
        settle();
        // With four phones bound, the hint switches, the fail image shows and the QR image is
        // cleared, so four is the limit.
        assertTrue(hint.getText().toString().startsWith("绑定设备已满"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bindFailImg).getVisibility());
        assertNull(qr.getDrawable());
    }

    @Test
    public void toastsWhenTheBindUrlFails() throws Exception {
        // With the server stopped, the proxy port refuses connections, so the bind URL request
        // ends in onError.
        server.stop();
        MultiScreenBindActivity screen = open(MultiScreenBindActivity.class);
        assertEquals("绑定地址获取失败!", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) screen.findViewById(R.id.bindQrcodeImg)).getDrawable());
    }

    @Test
    public void buttonOpensTheManageScreen() throws Exception {
        MultiScreenBindActivity screen = open(MultiScreenBindActivity.class);
        screen.findViewById(R.id.bindBtn).performClick();
        // In Robolectric the click only records the intent and the manage screen isn't created, so
        // only the started class name is checked.
        assertEquals(MultiScreenManageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
