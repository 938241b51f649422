/*
 * Binds clicks on the send-gift button and the page guide to the target's onSendGiftClick and
 * onPageGuideClick. It keeps both views so unbind can remove the listeners and drop the references
 * after the base class unbinds.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.liveroom.R;

public class LiveRoomContainerLayout_ViewBinding<T extends LiveRoomContainerLayout>
        extends GestureEventLayout_ViewBinding<T> {

    private View sendGiftView;
    private View pageGuideView;

    @UiThread
    public LiveRoomContainerLayout_ViewBinding(final T target, View source) {
        super(target, source);

        View view;

        // findRequiredView throws if the id is absent from source, naming the method in its
        // message.
        view = Utils.findRequiredView(source, R.id.ex_send_gif, "method 'onSendGiftClick'");
        sendGiftView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run, so a double tap opens the gift bar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendGiftClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.page_guide, "method 'onPageGuideClick'");
        pageGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPageGuideClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The base bindings are released first, then this class's listeners.
        super.unbind();

        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
        pageGuideView.setOnClickListener(null);
        pageGuideView = null;
    }

}
