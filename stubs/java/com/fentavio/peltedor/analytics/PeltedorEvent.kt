// Stand-in for the stories SDK: the events it reports to its listener.
package com.fentavio.peltedor.analytics

enum class PeltedorEvent { StoryGroupOpened, StoryViewed, StoryGroupClosed }
