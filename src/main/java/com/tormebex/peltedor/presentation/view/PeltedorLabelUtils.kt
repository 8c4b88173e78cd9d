package com.tormebex.peltedor.presentation.view

import com.fentavio.peltedor.PeltedorView

object PeltedorLabelUtils {
    /** Shows the groups of [label]; a null label shows every group. */
    fun applyLabel(peltedorView: PeltedorView, label: String?) {
        val init = peltedorView.peltedorInit
        peltedorView.peltedorInit = init.copy(config = init.config.copy(labels = label?.let { setOf(it) }))
    }
}
