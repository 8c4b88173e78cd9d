package storage

import app.storage.FileRepository
import com.tormebex.racing.api.model.Response

/** The racing widget's store of the last next-offs response (next_offs.json). */
typealias NextOffsStoreRepository = FileRepository<Response>
