package results;

import app.network.NetworkResult;

/**
 * accept takes an R value directly; subscribe takes a NetworkResult of E.
 */
public interface ResultHandler<R, E> {
    void accept(R value);

    void subscribe(NetworkResult<E> result);
}
