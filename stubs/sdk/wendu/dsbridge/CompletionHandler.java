/*
 * Stand-in for DSBridge-Android (com.github.wendux:DSBridge-Android, not on Maven Central):
 * CompletionHandler, the callback an asynchronous JS-called method answers through.
 * Only the member the app calls.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {

    /**
     * Hands the result back to the page's callback.
     */
    void complete(T retValue);
}
