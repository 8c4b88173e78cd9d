/*
 * Callback that receives the selected channel; the channel is annotated not null.
 */
package com.tormebex.tv.channels;

import com.tormebex.tv.model.Channel;

import org.jetbrains.annotations.NotNull;

public interface ChannelSelectionListener {
    void onChannelSelected(@NotNull Channel channel);
}
