package app.events3;

import observer.Observer;

/**
 * This is a marker type. It adds no members to Observer.
 */
public interface ActionEvent extends Observer {
}
