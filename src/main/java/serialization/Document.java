/*
 * Decoder that also exposes the decoded root value and its metadata, neither of which may be null.
 */
package serialization;

import app.serialization2.CompositeDecoder;
import app.serialization2.Decoder;

import org.jetbrains.annotations.NotNull;

public interface Document extends Decoder, CompositeDecoder {
    @NotNull
    Value getRootValue();

    @NotNull
    Metadata getMetadata();
}
