/*
 * Empty abstract base for serialization values; StringValue is one subtype.
 */
package serialization;

public abstract class Value {
}
