package com.quararen.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons travel in message text as tags ("[微笑]"); in an editable text each known tag is shown
 * as its emoji glyph.
 */
public class EmojiTextUtils {

    /** Tag → glyph, in picker order. */
    static final Map<String, String> EMOTICONS = new LinkedHashMap<>();

    static {
        String[][] table = {
                {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE03"}, {"[偷笑]", "\uD83D\uDE0F"},
                {"[爱心]", "\u2764"}, {"[亲亲]", "\uD83D\uDE18"}, {"[害羞]", "\uD83D\uDE0A"},
                {"[流泪]", "\uD83D\uDE22"}, {"[生气]", "\uD83D\uDE20"}, {"[惊讶]", "\uD83D\uDE2E"},
                {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"}, {"[玫瑰]", "\uD83C\uDF39"},
        };
        for (String[] row : table) {
            EMOTICONS.put(row[0], row[1]);
        }
    }

    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    /**
     * Shows every known tag that overlaps the changed span [start, start + count) as its glyph.
     */
    public static void processEmoticons(Context context, Editable text, int start, int count) {
        if (text == null || count <= 0) {
            return;
        }
        int from = Math.max(0, start - 5);
        int to = Math.min(text.length(), start + count + 5);
        Matcher m = TAG.matcher(text.subSequence(from, to));
        while (m.find()) {
            String glyph = EMOTICONS.get(m.group());
            int s = from + m.start();
            int e = from + m.end();
            if (glyph != null && e > start && s < start + count
                    && text.getSpans(s, e, GlyphSpan.class).length == 0) {
                text.setSpan(new GlyphSpan(glyph), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Length of the text as the user sees it: each known tag counts as one character, every other
     * code point as one.
     */
    public static int countChars(String text) {
        if (text == null) {
            return 0;
        }
        int count = text.codePointCount(0, text.length());
        Matcher m = TAG.matcher(text);
        while (m.find()) {
            if (EMOTICONS.containsKey(m.group())) {
                count -= m.group().length() - 1;
            }
        }
        return count;
    }

    /** Draws a glyph in place of the tag it covers. */
    static class GlyphSpan extends ReplacementSpan {
        final String glyph;

        GlyphSpan(String glyph) {
            this.glyph = glyph;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return (int) Math.ceil(paint.measureText(glyph));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            canvas.drawText(glyph, x, y, paint);
        }
    }
}
