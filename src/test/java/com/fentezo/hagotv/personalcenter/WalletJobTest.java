package com.fentezo.hagotv.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.personalcenter.activity.MyWalletActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.yy.mobile.revenu.ui.api.IRevenueUIService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tv.athena.core.axis.Axis;
import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;

/**
 * A logged-in user without coins recharges through the wallet: the wallet shows the balance 0 and
 * the stand-in revenue server's products (60, 300, 980 coins, not the built-in defaults); tapping
 * a price places the order and asks the store, whose billing stand-in answers unavailable (unpaid):
 * the wallet tells the user the recharge failed and the balance stays 0, on the screen and on the
 * server. The device has Play services (else the wallet only says payment is not supported).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WalletJobTest.PlayServicesPresent.class)
public class WalletJobTest {
    /** Seed user new to the app: no coins. */
    private static final long USER = 20001L;

    @Before
    public void setUp() {
        TestDevice.prepare();
        TestDevice.logIn(USER);
    }

    @After
    public void tearDown() {
        TestDevice.logOut();
    }

    @Test
    public void anUnpaidRechargeFailsAndLeavesTheBalanceAtZero() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView list = wallet.findViewById(R.id.charge_list);
        // The header and the server's three products.
        TestDevice.waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        assertEquals("0", text(list.getChildAt(0), R.id.tv_gp_balance));
        assertEquals("60", text(list.getChildAt(1), R.id.tv_gp_name));
        assertEquals("980", text(list.getChildAt(3), R.id.tv_gp_name));
        assertNull("no request failed", ShadowToast.getTextOfLatestToast());

        click(list.getChildAt(1).findViewById(R.id.tv_gp_value));
        TestDevice.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != null);
        assertEquals(wallet.getString(R.string.recharge_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(Axis.INSTANCE.getService(IRevenueUIService.class).getChargeService().isChargeSuccess());

        assertEquals(0L, server().world().user(USER).balance);
        assertEquals("0", text(list.getChildAt(0), R.id.tv_gp_balance));
    }

    /** Play services are installed and usable on this device. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static StandInServer server() {
        return (StandInServer) SvcChannel.server;
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1L));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
