package com.fentavio.peltedor.storylypresenter.share

/**
 * Stand-in for the stories SDK (no package registry here serves it): the choices of its share
 * sheet.
 */
enum class StoryShareType {
    ShareLinkVia, CopyLink, ShareScreenshotVia
}
