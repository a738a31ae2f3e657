/*
 * Delivers an event through an activity's object tree until some object's handler reports it
 * handled. The activity is tried first. Failing that, fragments are indexed by their root view and
 * the window's view hierarchy is walked depth-first, with each view's fragments offered the event
 * when that view is reached. Each candidate is wrapped in a receiver from createReceiver, which
 * subclasses override to recognise more handler annotations. The receiver's boolean result decides
 * whether the walk goes deeper.
 */
package com.braberex.nexus.eventstream;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件投递流。<br/>
 * 向一个OWNER（Activity or Fragment or View）投递事件{@link #dispatch(Event)}，
 * 如果OWNER本身没有接受事件的接口，则向深层次传递，直到找到一个接受事件的接口注解。<br/><br/>
 */
public class EventStream{

    /**
     * Held weakly so the stream does not keep a finished activity alive; every delivery checks it
     * first.
     */
    private WeakReference<Activity> activityRef;

    public EventStream(Activity activity){
        if (activity == null){
            throw new IllegalArgumentException("Empty host");
        }
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 发起事件传递过程
     *
     * @param event 表示需要传递的事件
     * @return true如果事件产生投递。
     */
    public boolean dispatch(Event event){
        boolean consumed = false;
        if (!isActivityAlive()){
            Logger.tag("event-stream").debug("Attached activity has been recycled, when push event from [" + event.getSource() + "]");
        }else{
            deliver(event);
            // True means only that delivery ran on a live activity, not that any handler took the
            // event.
            consumed = true;
        }
        return consumed;
    }

    public void deliver(Event event){
        Activity activity = activityRef.get();
        if (activity == null){
            Logger.tag("event-stream").debug("Attached activity has been recycled, when receive event from [" + event.getSource() + "]");
            return;
        }
        if (!deliverTo(activity, event)){
            //将Activity中了Fragment按布局加入到分类
            Map<View, List<Fragment>> sets = new HashMap<>();
            if (activity instanceof FragmentActivity){
                collectFragments(((FragmentActivity) activity).getSupportFragmentManager(), sets);
            }
            // The decor view itself is never passed to deliverTo; only its descendants are.
            deliverToViews(activity.getWindow().getDecorView(), event, sets);
            //如果上面的分析存在问题，会有少量的Fragment未处理，这一步会处理这些Fragment防止不被消化
            for (Map.Entry<View, List<Fragment>> entry : sets.entrySet()){
                if (entry.getKey() != null){
                    Logger.tag("event-tree").warn("Having non-empty fragment after event dispatch, view is==>" + entry.getKey());
                }
                for (Fragment fragment : entry.getValue()) {
                    if (deliverTo(fragment, event)){
                        break;
                    }
                }
            }
        }
    }

    private void deliverToViews(View root, Event event, Map<View, List<Fragment>> fragmentSet){
        if (fragmentSet != null && fragmentSet.containsKey(root)){
            // remove takes the entry out so the leftover pass after the walk does not offer these
            // fragments again.
            for (Fragment fragment : fragmentSet.remove(root)) {
                if (deliverTo(fragment, event)){
                    break;
                }
            }
        }

        if (root instanceof ViewGroup){
            for (int i=0; i<((ViewGroup)root).getChildCount(); i++){
                View child = ((ViewGroup)root).getChildAt(i);
                // A child that handles the event cuts off its own subtree, but its siblings are
                // still visited.
                if (!deliverTo(child, event)){
                    deliverToViews(child, event, fragmentSet);
                }
            }
        }
    }

    protected EventReceiver createReceiver(Object object){
        return new EventReceiver(object);
    }

    private boolean deliverTo(Object object, Event event){
        // Framework classes are skipped and report unhandled, so stock containers are walked
        // through rather than invoked.
        if (object.getClass().getName().startsWith("android") ||
                    object.getClass().getName().startsWith("com.android")){
            return false;
        }
        if (object instanceof EventHost){
            //宿主不消化时优先投递给代理人
            if (!((EventHost)object).consume(event)){
                Object delegate = ((EventHost)object).getDelegate();
                return (delegate != null && delegate != object) ? deliverTo(delegate, event) : createReceiver(object).invokeEvent(event);
            }
            return createReceiver(object).invokeEvent(event);
        }
        return createReceiver(object).invokeEvent(event);
    }

    /**
     * 收集所有的Fragment
     */
    private void collectFragments(FragmentManager manager, Map<View, List<Fragment>> target){
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null && fragments.size() > 0){
            for (Fragment fragment : fragments) {
                List<Fragment> list = target.get(fragment.getView());
                if (list == null){
                    list = new ArrayList<>();
                    target.put(fragment.getView(), list);
                }
                list.add(fragment);
            }
            for (Fragment fragment : fragments) {
                collectFragments(fragment.getChildFragmentManager(), target);
            }
        }
    }

    private boolean isActivityAlive(){
        return activityRef.get() != null;
    }
}
