/*
 * Returns the stored install GUID, or makes a new UUID, stores it and returns it when the stored
 * value is blank.
 */
package identity

import com.tormebex.repo.ValueRepository
import guid.api.GuidSource
import uuid.UuidSupplier

class AppGuidProvider(
    private val guidGenerator: UuidSupplier,
    private val guidRepository: ValueRepository<String>
) : GuidSource {

    override fun getGuid(): String {
        // Whitespace-only stored values count as missing too.
        guidRepository.get().let { guid ->
            if (guid.isNotBlank()) {
                return guid
            }
        }

        // Stored before returning so later calls reuse the same value.
        return guidGenerator.newUuid().also { newUuid ->
            guidRepository.store(newUuid)
        }
    }
}
