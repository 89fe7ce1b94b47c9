package com.telnovan.financing.ui.home;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.content.Intent;
import com.telnovan.financing.ui.MainActivity;
import com.telnovan.financing.ui.more.AboutActivity;
@RunWith(RobolectricTestRunner.class) @org.robolectric.annotation.Config(application = android.app.Application.class)
public class ScratchCTest {
    @Test public void home() { stub.api.FinanceApiServer.start();
      MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
      for (Class<?> c : new Class<?>[]{HomeActivity.class, AboutActivity.class, android.app.Activity.class}) {
        try {
          android.view.Window w = m.getLocalActivityManager().startActivity(c.getSimpleName(), new Intent(m, c));
          System.out.println("START " + c.getSimpleName() + " -> " + w + " act=" + m.getLocalActivityManager().getActivity(c.getSimpleName()));
        } catch (Throwable t) { System.out.println("START " + c.getSimpleName() + " THREW " + t); t.printStackTrace(System.out); }
      }
    }
}
