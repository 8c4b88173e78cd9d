package app.banner.display

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * What a banner adapter hands its view with the content (Airship's cached media); the stand-in
 * caches none.
 */
interface DisplayListener
