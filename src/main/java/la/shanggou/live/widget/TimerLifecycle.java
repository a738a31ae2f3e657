package la.shanggou.live.widget;

/**
 * A view that runs a timer and follows its screen: paused and resumed with it, cancelled when done.
 */
public interface TimerLifecycle {

    void cancelTimer();

    void onResume();

    void onPause();
}
