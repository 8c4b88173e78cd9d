/*
 * Draws a single-row Material top app bar with a title and one clickable navigation icon, which
 * defaults to the back arrow.
 */
package com.tormebex.uikit.material.singlerowtoolbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import icons.ArrowBackIcon
import icons.CloseIcon

/**
 * Title text and contentColor both use colorScheme.onSurface, so the title and the navigation icon share
 * one colour over the surface background.
 */
@Composable
fun SingleRowToolbar(
    titleText: String,
    navigationImageVector: ImageVector = Icons.Filled.ArrowBackIcon,
    onNavigationIconClick: () -> Unit,
) {
    // TopAppBar comes from the Material 2 package, while every colour is read from the Material 3
    // colour scheme.
    TopAppBar(
        title = {
            Text(
                text = titleText,
                color = MaterialTheme.colorScheme.onSurface
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigationIconClick) {
                // The second argument is the content description: the close and back vectors get a
                // label, and any other vector gets an empty string.
                Icon(
                    navigationImageVector,
                    when (navigationImageVector) {
                        Icons.Filled.CloseIcon -> "Toolbar - Close icon"
                        Icons.Filled.ArrowBackIcon -> "Toolbar - Arrow Back icon"
                        else -> ""
                    }
                )
            }
        },
        backgroundColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    )
}
