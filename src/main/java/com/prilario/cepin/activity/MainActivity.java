/*
 * Hosts the app's main screen: a sliding sidebar layout holding a sidebar fragment and a content
 * fragment, with each drag position mapped onto the scale, position, opacity and dimming of both
 * panes. On creation it builds the sidebar, shows the flash screen on the first launch only,
 * starts two background services and checks for updates. The back key opens a closed sidebar;
 * otherwise it needs two presses, the first of which shows a toast and arms exitPending.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.nineoldandroids.view.ViewHelper;
import com.prilario.cepin.R;
import com.prilario.cepin.fragment.ContentFragment;
import com.prilario.cepin.fragment.SidebarCallback;
import com.prilario.cepin.fragment.SidebarFragment;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.open.UmengUpdateServer;
import com.prilario.cepin.server.DynamicService;
import com.prilario.cepin.server.PersonRecordService;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.SidebarLayout;

public class MainActivity extends FragmentActivity implements SidebarCallback {
    private SidebarLayout sidebarLayout;
    private String uuid;
    boolean exitPending = false;
    private Handler handler = new MainHandler(this);
    private Thread exitResetTask = new ExitResetThread(
            this);

    /**
     * Interpolates each 8-bit ARGB channel on its own as start + (int)(fraction * (end - start))
     * and packs the four back into one int. For example, fraction 0.5 from 0xff000000 to
     * 0x00000000 gives alpha 255 + (int)(-127.5) = 128, so 0x80000000. Both values must be boxed
     * Integers or the casts throw.
     */
    public static Object evaluateColor(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        return (int) ((startA + (int) (fraction * (endA - startA))) << 24) |
                (int) ((startR + (int) (fraction * (endR - startR))) << 16) |
                (int) ((startG + (int) (fraction * (endG - startG))) << 8) |
                (int) ((startB + (int) (fraction * (endB - startB))));
    }

    /**
     * Maps a drag fraction onto both panes. At 0 the content is full size, and the sidebar is half
     * scale, fully transparent and shifted left by width/2.2. At 1 the content is scaled to 0.7
     * and the sidebar sits at its normal place, size and opacity. The background filter fades from
     * opaque black to transparent over the same range.
     */
    final void applySidebarOffset(float dragFraction) {

        ViewGroup sidebar = sidebarLayout.getSidebar();
        ViewGroup content = sidebarLayout.getContent();

        final float dim = 1.0f - 0.3f * dragFraction;
        ViewHelper.setScaleX(content, dim);
        ViewHelper.setScaleY(content, dim);

        final float ts = -sidebar.getWidth() / 2.2f;
        ViewHelper.setTranslationX(sidebar, ts + (sidebar.getWidth() / 2.2f * dragFraction));

        float scale = 0.5f * dragFraction + 0.5f;
        ViewHelper.setScaleX(sidebar, scale);
        ViewHelper.setScaleY(sidebar, scale);
        ViewHelper.setAlpha(sidebar, dragFraction);
        final int visibleColor = (Integer) evaluateColor(dragFraction, Color.parseColor("#ff000000"), Color.parseColor("#00000000"));
        sidebarLayout.getBackground().setColorFilter(visibleColor, PorterDuff.Mode.SRC_OVER);
    }

    private void initSidebar() {
        sidebarLayout = (SidebarLayout) findViewById(R.id.dl);

        // The 100-unit width is scaled by LayoutUtils for the current screen before it is handed
        // to the layout as its valid width.
        int validWidth = LayoutUtils.scaleSize(this, 100.0F);
        sidebarLayout.setValidWidth(validWidth);

        sidebarLayout.setDragListener(new SidebarDragListener(this));

        // Both fragments are swapped in within a single transaction, which is also recorded on the
        // back stack under the name "sidebar".
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack("sidebar");
        transaction.replace(R.id.sidebar, new SidebarFragment());
        transaction.replace(R.id.content, new ContentFragment());
        transaction.commit();
    }

    @Override
    public void closeSidebar() {
        sidebarLayout.closeSidebar();
    }

    @Override
    public void onBackPressed() {

        // Any status other than Close means the back key starts or completes the exit: a second
        // press while exitPending is true finishes the activity. The first press shows a toast and
        // posts exitResetTask to run after 2000 ms. When the sidebar is closed, back opens it
        // instead.
        if (sidebarLayout.getStatus() != SidebarLayout.Status.Close) {
            if (exitPending) {
                this.finish();
            } else {
                ToastUtils.show(this, R.string.exit);
                exitPending = true;
                handler.postDelayed(exitResetTask, 2000);
            }
        } else {
            sidebarLayout.openSidebar();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initSidebar();

        uuid = PrefsUtils.getString(this, "uuid", "");

        // The flag defaults to false, so the flash activity is started only until the first run
        // stores true.
        if(!PrefsUtils.getBoolean(this, "firstOpen", false)){
            PrefsUtils.putBoolean(this, "firstOpen", true);
            startActivity(new Intent(this,TBFlashActivity.class));
        }

        startService(new Intent(this,DynamicService.class));
        startService(new Intent(this,PersonRecordService.class));
        UmengUpdateServer.checkUpdate(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
