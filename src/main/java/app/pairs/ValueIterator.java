/*
 * Each next steps two slots and returns the slot before the new position; from position 0 that is
 * index 1.
 */
package app.pairs;

public final class ValueIterator<K, V> extends PairArrayIterator<K, V, V> {
    @Override
    public final V next() {
        this.position += 2;
        Object[] items = this.items;
        int key = this.position;

        return (V) items[key - 1];
    }
}
