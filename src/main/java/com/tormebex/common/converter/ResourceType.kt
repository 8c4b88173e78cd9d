package com.tormebex.common.converter

/** Android resource types that a resource URI may name. */
enum class ResourceType(private val typeName: String) {
    DRAWABLE("drawable");

    fun typeName(): String = typeName
}
