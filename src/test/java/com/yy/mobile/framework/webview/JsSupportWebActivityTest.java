/*
 * Starts JsSupportWebActivity under Robolectric with a page address in the yyweburl extra, then
 * checks the views it inflates and the fragment it adds. Because @Config swaps in a bare
 * Application that runs none of the app's own start-up, the test sets the two context holders
 * itself before building the screen.
 */
package com.yy.mobile.framework.webview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.webview.fragment.PullToRefreshWebView;
import com.yy.mobile.framework.webview.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.athena.util.ContextHolder;

/** The web screen opens with its layout: the back button and the web page fragment in its container. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsSupportWebActivityTest {

    @Test
    public void opensWithItsLayoutAndTheWebPage() {
        // What the application's start sets before any screen opens.
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        BasicConfig.getInstance().setAppContext(app);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsSupportWebActivity.class);
        intent.putExtra("yyweburl", "https://page.example/help");
        JsSupportWebActivity activity = Robolectric.buildActivity(JsSupportWebActivity.class, intent).setup().get();
        // Runs queued main-thread work so that anything posted during setup, such as a fragment
        // commit, finishes before the lookups.
        ShadowLooper.idleMainLooper();

        View back = activity.findViewById(R.id.web_back);
        assertTrue(back instanceof ImageView);
        assertNotNull(((ImageView) back).getDrawable());

        Fragment content = activity.getSupportFragmentManager().findFragmentByTag("web_content");
        assertTrue(content instanceof WebViewFragment);
        // The search for ptr_webview is scoped to the web_content container, so the page view must
        // come from the layout placed there.
        View page = activity.findViewById(R.id.web_content).findViewById(R.id.ptr_webview);
        assertTrue(page instanceof PullToRefreshWebView);
        // A non-null refreshable view shows the wrapped web view was created.
        assertNotNull(((PullToRefreshWebView) page).getRefreshableView());
    }
}
