package com.tormebex.common.extensions

/** A URI host such as "ic-football" as a resource name: "ic_football". */
fun String.toResourceName(): String = lowercase().replace('-', '_').replace('.', '_')
