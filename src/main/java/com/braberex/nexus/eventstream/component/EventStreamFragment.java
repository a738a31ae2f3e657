package com.braberex.nexus.eventstream.component;

import android.support.v4.app.Fragment;

import com.braberex.nexus.eventstream.AnnotatedEventStream;
import com.braberex.nexus.eventstream.Event;
import com.braberex.nexus.eventstream.EventHost;
import com.braberex.nexus.eventstream.EventStream;

/**
 * Fragment of event stream
 */
public class EventStreamFragment extends Fragment implements EventHost{

    private EventStream stream;

    protected final boolean dispatchEvent(Event event){
        // Before the fragment is attached, nothing is sent and false is returned.
        return getEventStream() == null ? false : getEventStream().dispatch(event);
    }

    /**
     * The stream is built on the host activity, so delivery walks the whole activity, not just
     * this fragment. It is created once per host activity and then reused.
     */
    private EventStream getEventStream() {
        if (getActivity() == null){
            return null;
        }
        if (stream == null){
            stream = createEventStream();
            if (stream == null){
                stream = new EventStream(getActivity());
            }
        }
        return stream;
    }

    /**
     * sub-class creates its own stream instance
     */
    protected EventStream createEventStream(){
        return new AnnotatedEventStream(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stream = null;
    }

    @Override
    public Object getDelegate() {
        return null;
    }

    @Override
    public boolean consume(Event e) {
        return false;
    }
}
