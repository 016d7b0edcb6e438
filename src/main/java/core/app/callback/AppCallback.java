/*
 * Empty marker interface used as the callback type of openAppFunction.
 */
package core.app.callback;

public interface AppCallback {
}
