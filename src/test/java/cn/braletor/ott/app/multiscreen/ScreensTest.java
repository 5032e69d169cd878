package cn.braletor.ott.app.multiscreen;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void bindScreenOpens() {
        ActivityController<MultiScreenBindActivity> c = Robolectric.buildActivity(MultiScreenBindActivity.class).setup();
        assertNotNull(c.get().findViewById(R.id.bindBtn));
        c.destroy();
    }

    @Test
    public void manageScreenOpens() {
        ActivityController<MultiScreenManageActivity> c = Robolectric.buildActivity(MultiScreenManageActivity.class).setup();
        assertTrue(c.get().findViewById(2131623955) instanceof TextView);
        assertTrue(c.get().findViewById(R.id.dataRecyclerView) instanceof RecyclerView);
        c.destroy();
    }
}
