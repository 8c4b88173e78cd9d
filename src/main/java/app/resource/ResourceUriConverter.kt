package app.resource

import android.app.Application
import android.net.Uri
import com.tormebex.common.converter.ResourceType
import com.tormebex.common.exception.ConversionException
import com.tormebex.common.extensions.toResourceName
import com.tormebex.common.util.Converter
import core.util.Result

/**
 * Implementation of [Converter] which is converting a [String] representation of the uri to the
 * id of the resources that will be located by the uri host.
 *
 * @property applicationContext the context of the app
 * @property resourcePrefix the prefix of the resource name
 * @property resourceType type of the resource
 *
 * @constructor Creates a new instance of [ResourceUriConverter]
 */
class ResourceUriConverter(
        private val applicationContext: Application,
        private val resourcePrefix: String,
        private val resourceType: ResourceType
) : Converter<String, Result<Int>> {

    /**
     * The host is turned into a resource name by toResourceName, then prefixed with
     * resourcePrefix. A missing host ends the chain in the "not in URI format" failure.
     */
    override fun convert(value: String): Result<Int> = Uri.parse(value)?.host?.toResourceName()?.let {
        resourcePrefix + it
    }?.let {
        applicationContext.resources.getIdentifier(
            it,
            resourceType.typeName(),
            applicationContext.packageName
        )
    }?.let {
        // getIdentifier returns 0 when no resource of that name and type exists in this package,
        // so 0 maps to failure.
        if (it != 0) Result.Success(it)
        else Result.Failure(ConversionException("Provided resource id does not exist."))
    } ?: Result.Failure(ConversionException("The value is not in URI format."))
}
