package counter

import app.storage.PrimitivesPreferenceRepository

/** Keeps the count in [repository]; it is under the limit while it is below [limit]. */
class CounterRepositoryImpl(
    private val repository: PrimitivesPreferenceRepository<Int>,
    private val limit: Int,
) : CounterRepository {

    override fun isUnderLimit(): Boolean = repository.get() < limit

    override fun increment() {
        repository.store(repository.get() + 1)
    }
}
