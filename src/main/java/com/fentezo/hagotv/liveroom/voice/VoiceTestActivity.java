/*
 * Shows the activity_voice_test layout inside a BaseActivity and adds no other behaviour.
 */
package com.fentezo.hagotv.liveroom.voice;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

public class VoiceTestActivity extends BaseActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fentezo.hagotv.liveroom.R.layout.activity_voice_test);
    }
}
