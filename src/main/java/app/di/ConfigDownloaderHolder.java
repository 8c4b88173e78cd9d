/*
 * Holds one process-wide ConfigDownloader, created when the class first loads and shared by all
 * callers.
 */
package app.di;

import com.tormebex.config.downloader.ConfigDownloader;

import org.jetbrains.annotations.NotNull;

public final class ConfigDownloaderHolder {
    @NotNull
    public static final ConfigDownloader downloader = new ConfigDownloader();
}
