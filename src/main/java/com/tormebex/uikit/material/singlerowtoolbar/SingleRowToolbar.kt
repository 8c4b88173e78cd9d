package com.tormebex.uikit.material.singlerowtoolbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import icons.ArrowBackIcon
import icons.CloseIcon

/**
 * Title text and contentColor both use colorScheme.i(), so the title and the navigation icon share
 * one colour over the w() background.
 */
@Composable
fun SingleRowToolbar(
    titleText: String,
    navigationImageVector: ImageVector = ArrowBackIcon.arrowBack,
    onNavigationIconClick: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                text = titleText,
                color = MaterialTheme.colorScheme.i()
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigationIconClick) {
                Icon(
                    navigationImageVector,
                    when (navigationImageVector) {
                        CloseIcon.closeIcon -> "Toolbar - Close icon"
                        ArrowBackIcon.arrowBack -> "Toolbar - Arrow Back icon"
                        else -> ""
                    }
                )
            }
        },
        backgroundColor = MaterialTheme.colorScheme.w(),
        contentColor = MaterialTheme.colorScheme.i(),
    )
}
