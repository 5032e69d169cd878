/*
 * Runs the app end to end inside Robolectric against an already running server. It starts the
 * package's launch activity and prints its hint and whether a QR code is shown. It then clicks the
 * button, starts the resulting screen, and prints its title text followed by either the exception
 * view's text or one line per card. Screens are built and settled the way AppTestBase.open does
 * it, but from the intents the app itself produces.
 */
package cn.braletor.ott.app.multiscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braletor.ott.app.multiscreen.holder.ManageItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start (an example, not a test): runs the app in Robolectric, its stand-in TV, against the
 * server on 127.0.0.1:PORT, and prints what its screens show.
 * mvn -q test -Dtest=LaunchApp -Dmultiscreen.port=PORT
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class LaunchApp {

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so any screen the app starts can be built
        // here, with the intent passed on for its extras.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppTestBase.settle();
        return activity;
    }

    @Test
    public void launch() throws Exception {
        // Defaults to 8090 when multiscreen.port isn't set.
        AppTestBase.useServer(Integer.getInteger("multiscreen.port", 8090));
        Application app = RuntimeEnvironment.getApplication();
        Activity bind = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("bind screen: " + ((TextView) bind.findViewById(R.id.bindQrTv)).getText().toString().replace("\n", " "));
        System.out.println("  QR code shown: " + (((ImageView) bind.findViewById(R.id.bindQrcodeImg)).getDrawable() != null));

        bind.findViewById(R.id.bindBtn).performClick();
        Activity manage = start(shadowOf(bind).getNextStartedActivity());
        RecyclerView cards = (RecyclerView) manage.findViewById(R.id.dataRecyclerView);
        System.out.println("manage screen: " + ((TextView) manage.findViewById(2131623955)).getText());
        if (cards.getAdapter().getItemCount() == 0) {
            System.out.println("  " + ((TextView) manage.findViewById(R.id.exceptionLayout)).getText());
        }
        // This works because settle has let the list lay out; a card outside the laid-out area
        // would give a null holder.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            ManageItemViewHolder card = (ManageItemViewHolder) cards.findViewHolderForAdapterPosition(i);
            System.out.println("  " + card.nameView.getText() + " | " + card.termView.getText() + " | " + card.timeView.getText());
        }
    }
}
