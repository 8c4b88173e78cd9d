/*
 * Base class for requests, giving subclasses the core and request modifier.
 */
package request

import core.Core
import requestmodifier.RequestModifier

internal abstract class RequestBase(val core: Core, val requestModifier: RequestModifier)
