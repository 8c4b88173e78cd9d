/*
 * Contract for a message bus bound to a WhWebView: attach and detach the view, set a handler and a
 * topic dispatcher, subscribe to or unsubscribe from topics, and emit a payload on a topic.
 */
package com.tormebex.nsdk.messagebus;

import com.tormebex.messagebus.TopicDispatcher;
import com.tormebex.webview.widget.WhWebView;

import messaging.Message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebViewMessageBus2 {
    void init();

    void setHandler(@NotNull Message message);

    void attach(@NotNull WhWebView whWebView);

    void detach();

    void setListener(@Nullable TopicDispatcher topicDispatcher);

    void emit(@NotNull String topic, @NotNull String payload);

    void subscribe(@NotNull String... topics);

    void unsubscribe(@NotNull String topic);
}
