/*
 * Tracks whether the app's sticker pack has been accepted by the com.whatsapp app, and asks that
 * app to add it. install attaches a headless ResultFragment to the activity, once per tag, and
 * starts the enable-pack intent through it, so the answer comes back to the fragment's
 * onActivityResult. deliver stores a positive answer in private preferences and broadcasts the
 * outcome locally. isInstalled reads that stored flag, but only while the app is still installed.
 */
package com.yy.pushsvc.stricker;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The app's WhatsApp sticker pack: whether it was added to WhatsApp, and asking WhatsApp to add it.
 * WhatsApp's answer is kept and sent as a local broadcast "stricker_add_result" with the boolean
 * extra "extra_add_result".
 */
public final class StickerUtils {
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";
    private static final String ACTION_ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    private static final String STICKER_PACK_ID = "1";
    private static final String STICKER_PACK_NAME = "stickers";
    private static final String PREF_NAME = "yypush_sticker";
    private static final String KEY_ADDED = "sticker_pack_added";
    private static final String RESULT_ACTION = "stricker_add_result";
    private static final String RESULT_EXTRA = "extra_add_result";
    private static final String FRAGMENT_TAG = "StickerUtils.AddStickerPack";
    /**
     * Ties the fragment's result to this intent; any other result the fragment receives is
     * ignored.
     */
    private static final int REQUEST_ADD_PACK = 0x5354;

    private StickerUtils() {
    }

    /** True when WhatsApp is installed and has accepted the pack. */
    public static boolean isInstalled(Context context) {
        if (context == null || !isWhatsAppInstalled(context)) {
            return false;
        }
        // deliver only ever writes true, so the flag persists; it is the install check above that
        // makes a removed app read as false.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ADDED, false);
    }

    private static boolean isWhatsAppInstalled(Context context) {
        try {
            // Any installed version counts; getPackageInfo throws NameNotFoundException when the
            // package is absent.
            context.getPackageManager().getPackageInfo(WHATSAPP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks WhatsApp to add the pack; the answer arrives as the local broadcast. */
    public static void install(Activity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitAllowingStateLoss lets the add go through even after the activity saved its
            // state. executePendingTransactions then attaches the fragment at once, because
            // startActivityForResult on a fragment not yet added throws.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        Intent intent = new Intent(ACTION_ENABLE_STICKER_PACK);
        intent.putExtra("sticker_pack_id", STICKER_PACK_ID);
        // The authority is built from the package name; for example, package a.b gives
        // a.b.stickercontentprovider.
        intent.putExtra("sticker_pack_authority", activity.getPackageName() + ".stickercontentprovider");
        intent.putExtra("sticker_pack_name", STICKER_PACK_NAME);
        // Limiting the intent to that package means an absent handler surfaces as
        // ActivityNotFoundException below.
        intent.setPackage(WHATSAPP_PACKAGE);
        try {
            fragment.startActivityForResult(intent, REQUEST_ADD_PACK);
        } catch (ActivityNotFoundException e) {
            // A failure to start is delivered as a false answer, so a caller waiting for the
            // broadcast still gets one.
            deliver(activity, false);
        }
    }

    private static void deliver(Context context, boolean added) {
        if (added) {
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ADDED, true).apply();
        }
        // Both outcomes are broadcast, but only a true one is stored.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(RESULT_ACTION).putExtra(RESULT_EXTRA, added));
    }

    /** Receives WhatsApp's answer for the activity. */
    public static class ResultFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // getActivity is null once the fragment is detached, and the result is then dropped.
            // RESULT_OK counts as added; a cancel or any other code counts as not added.
            if (requestCode == REQUEST_ADD_PACK && getActivity() != null) {
                deliver(getActivity(), resultCode == Activity.RESULT_OK);
            }
        }
    }
}
