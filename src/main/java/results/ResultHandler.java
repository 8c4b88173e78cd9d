package results;

import app.network.Result2;

/**
 * accept takes an R value directly; subscribe takes a Result2 of E.
 */
public interface ResultHandler<R, E> {
    void accept(R value);

    void subscribe(Result2<E> result);
}
