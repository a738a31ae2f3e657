package com.quararen.getui.model;

import java.io.Serializable;

/**
 * The JSON of a transparent message: the url a tap opens and the text the notification shows.
 */
public class PushPayload implements Serializable {
    public String url;
    public String content;
}
