/*
 * Result callback with an empty default body; callers override dataCallback to receive the value.
 */
package core.app.controller;

public class RequestDataCallback<T> {
    public void dataCallback(T t) {
    }
}
