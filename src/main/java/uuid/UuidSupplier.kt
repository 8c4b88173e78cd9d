/*
 * Supplies random version 4 UUIDs as strings for GuidGenerator.
 */
package uuid

import java.util.UUID

class UuidSupplier : GuidGenerator {

    override fun newUuid(): String= UUID.randomUUID().toString()

}
