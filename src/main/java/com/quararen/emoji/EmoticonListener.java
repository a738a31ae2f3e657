package com.quararen.emoji;

/**
 * Receives what the emoticon picker inserts: an emoticon tag such as "[微笑]", or "/DEL" for the
 * delete key.
 */
public interface EmoticonListener {
    void insertEmoticon(String text);
}
