/*
 * Runs the anchor's broadcast steps. onCreate reads the start bundle and attaches the headless
 * PermissionsFragment. For every kind but voice it also starts the camera preview and the video
 * area. It then observes the view model's liveState, so each step change swaps the fragment in
 * broadcast_stage. The view model outlives recreation, so the bundle's step is pushed only while
 * liveState is still empty. Activity results reach the whole fragment tree, a back press goes
 * first to the stage fragment, and onDestroy stops the preview this screen started.
 */
package com.fentezo.hagotv.startbroadcast.component

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.ViewGroup
import android.view.WindowManager
import com.dorvarex.hamo.audiovideocommon.AudioVideoManager
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.component.show.VideoAreaFragment
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.yylivesdk4cloud.ThunderPreviewView
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog

/**
 * The anchor's screen. It shows the fragment of the current broadcast step (prepare, living, end)
 * over the camera preview and the video area, and follows the step kept in LiveBroadcastViewModel.
 * The start bundle ("navigateBroadcast_bundle") carries the first step under "LiveState"; without
 * one, the show's prepare step is shown.
 */
class LiveBroadcastActivity : BaseActivity() {
    private val tag = "LiveBroadcastActivity"
    private lateinit var viewModel: LiveBroadcastViewModel
    private var startBundle: Bundle? = null
    private var previewView: ThunderPreviewView? = null
    /**
     * liveType + stage of the fragment last put in broadcast_stage, e.g. show living is 4608 + 2 =
     * 4610; it starts at 0, so the first delivered state is always shown.
     */
    private var currentKey = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_broadcast)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewModel = ViewModelProviders.of(this).get(LiveBroadcastViewModel::class.java)
        startBundle = intent?.getBundleExtra(KEY_BUNDLE)
        // A missing bundle, a missing key or a value of another type all fall back to the show's
        // prepare step.
        val state = startBundle?.getSerializable(KEY_LIVE_STATE) as? LiveBroadcastState
                ?: LiveBroadcastState(LiveBroadcastViewModel.LIVE_TYPE_SHOW, LiveBroadcastViewModel.STAGE_PREPARE)
        KLog.info(tag, "onCreate start state $state")

        // After recreation the fragment manager restores the fragment, so checking the tag keeps a
        // single instance; commitNow makes it findable at once.
        if (supportFragmentManager.findFragmentByTag(PermissionsFragment.TAG) == null) {
            supportFragmentManager.beginTransaction()
                    .add(PermissionsFragment(), PermissionsFragment.TAG)
                    .commitNow()
        }
        // A voice room (5120) gets neither the camera preview nor the video area.
        if (state.liveType != LiveBroadcastViewModel.LIVE_TYPE_VOICE) {
            startCameraPreview()
            if (supportFragmentManager.findFragmentById(R.id.broadcast_video_area) == null) {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.broadcast_video_area, VideoAreaFragment.newInstance(startBundle), VIDEO_AREA_TAG)
                        .commitNow()
            }
        }

        // On recreation the retained view model still holds the step and the observer receives it
        // again, so the bundle's step must not overwrite it.
        viewModel.liveState.observe(this, Observer { showStage(it) })
        if (viewModel.liveState.value == null) {
            viewModel.updateLiveState(state.liveType, state.stage)
        }
    }

    /** The camera preview sits under every step, keyed by the anchor's uid. */
    private fun startCameraPreview() {
        val preview = ThunderPreviewView(this)
        previewView = preview
        val container = findViewById<ViewGroup>(R.id.broadcast_preview)
        container.addView(preview.surfaceView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        AudioVideoManager.Instance.startPreview(preview, AuthManager.getUid(), 0)
    }

    private fun showStage(state: LiveBroadcastState?) {
        if (state == null) {
            return
        }
        val key = state.liveType + state.stage
        // After recreation currentKey is 0 again, so the first delivered state replaces the
        // restored stage fragment with a fresh one.
        if (key == currentKey && supportFragmentManager.findFragmentById(R.id.broadcast_stage) != null) {
            return
        }
        // Sums with no entry, such as a game prepare (4352 + 1 = 4353), close the screen.
        val fragmentClass = viewModel.getFragmentClass(key)
        if (fragmentClass == null) {
            KLog.info(tag, "no screen for $state, finish")
            finish()
            return
        }
        currentKey = key
        // Needs a public no-argument constructor; every step fragment gets the same start bundle
        // as its arguments.
        val fragment = fragmentClass.newInstance() as Fragment
        fragment.arguments = startBundle
        KLog.info(tag, "showStage ${fragmentClass.simpleName}")
        supportFragmentManager.beginTransaction()
                .replace(R.id.broadcast_stage, fragment, fragmentClass.simpleName)
                .commitAllowingStateLoss()
    }

    /** The photo pickers are started with this activity: their results go on to every fragment shown. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handOn(supportFragmentManager.fragments, requestCode, resultCode, data)
    }

    /**
     * Depth first: each fragment and then its children get the result, whatever requestCode it
     * carries, so each fragment must check the code itself.
     */
    private fun handOn(fragments: List<Fragment>, requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
            handOn(fragment.childFragmentManager.fragments, requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.broadcast_stage)
        // Only a visible BaseComponentFragment may consume back; if it returns false the default
        // handling runs.
        if (fragment is BaseComponentFragment && fragment.isVisible && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera preview started in onCreate stops with the screen; a recreated screen starts its own.
        if (previewView != null) {
            AudioVideoManager.Instance.stopPreview()
        }
        previewView = null
    }

    companion object {
        const val KEY_BUNDLE = "navigateBroadcast_bundle"
        const val KEY_LIVE_STATE = "LiveState"
        private const val VIDEO_AREA_TAG = "VideoAreaFragment"
    }
}
