/*
 * Supplies Peltedor's segment string: each fetch runs the script evaluator, serializes its result
 * with the JSON mapper, and returns that string after the segment resolver's transform, caching
 * nothing between calls.
 */
package com.tormebex.peltedor.domain.provider

import app.text3.PeltedorSegmentResolver
import app.text3.StringTransformer
import javascript.JavaScriptEvaluator
import app.webjs.ScriptEvaluator
import json.JsonMapper
import app.mapper.ObjectMapper

/**
 * Javascript implementation of [SuspendStringProvider] to provide Peltedor's segment.
 */
class JsSegmentProvider(
    javaScriptEvaluator: JavaScriptEvaluator,
    storiesSegmentConverter: PeltedorSegmentResolver,
    jsonMapper: JsonMapper
) : SuspendStringProvider {
    /**
     * These fields keep the constructor arguments under narrower interface types.
     */
    private val javaScriptEvaluator: ScriptEvaluator = javaScriptEvaluator
    private val storiesSegmentConverter: StringTransformer = storiesSegmentConverter
    private val jsonMapper: ObjectMapper = jsonMapper

    override suspend fun fetch(): String {
        val result = javaScriptEvaluator.evaluate()

        val segment = jsonMapper.serialize(result)

        return storiesSegmentConverter.transform(segment)
    }
}
