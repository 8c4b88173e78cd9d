package com.urbanairship.messagecenter.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.urbanairship.messagecenter.Message;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A web view that shows an inbox message's HTML body.
 */
public class MessageWebView extends WebView {

    public MessageWebView(Context context) {
        super(context);
    }

    public MessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the message's body. */
    public void loadMessage(Message message) {
        loadDataWithBaseURL(null, message.getBody(), "text/html", "UTF-8", null);
    }
}
