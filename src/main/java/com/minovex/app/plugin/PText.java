/*
 * Singleton of text helpers. bold turns angle-bracket markers into bold spans, colored joins two
 * strings with separate foreground colours, and dottedString masks a message after a given number
 * of characters.
 */
package com.minovex.app.plugin;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public class PText {
    private static PText instance;

    public static PText getInstance() {
        if (instance == null) {
            instance = new PText();
        }
        return instance;
    }

    /**
     * Each '<' and '>' is replaced with a space, so the text keeps its length and the recorded
     * indices still point to the same spots. The i-th '<' is paired with the i-th '>'. For
     * example, "a<bc>d" becomes "a bc d" with bold over index 1 to 4. Unequal counts, or a '>'
     * before its '<', make setSpan or get throw.
     */
    public SpannableString bold(String text) {
        int index = -1;
        List<Integer> startIndex = new ArrayList<>();
        List<Integer> endIndex = new ArrayList<>();

        do {
            index = text.indexOf("<", index + 1);
            if (index == -1) {
                break;
            }
            startIndex.add(index);
            // Moves past the match; together with the index + 1 in indexOf, the next search starts
            // two characters later, which still finds a '<' that follows straight after.
            index++;
        } while (true);

        index = -1;
        do {
            index = text.indexOf(">", index + 1);
            if (index == -1) {
                break;
            }
            endIndex.add(index);
            index++;
        } while (true);

        String noTag = text.replace("<", " ").replace(">", " ");

        SpannableString spannableString = new SpannableString(noTag);

        for (int i = 0; i < startIndex.size(); i++) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex.get(i), endIndex.get(i), 0);
        }

        return spannableString;
    }

    /**
     * Each block gets one span over its full length, and the second span starts where the first
     * block ends in the combined builder.
     */
    public SpannableStringBuilder colored(String block1, String block2, int color1, int color2) {

        SpannableStringBuilder cs = new SpannableStringBuilder();
        SpannableString range = new SpannableString(block1);
        range.setSpan(new ForegroundColorSpan(color1), 0, range.length(), 0);
        cs.append(range);
        range = new SpannableString(block2);
        range.setSpan(new ForegroundColorSpan(color2), 0, range.length(), 0);
        cs.append(range);

        return cs;
    }

    /**
     * Spaces are always kept, and every other character is kept only while its 1-based position,
     * counting spaces, is at most charLen; later ones become '.'. For example, charLen 3 with "ab
     * cd" gives "ab ..", and a charLen of 0 or less dots every non-space character.
     */
    public String dottedString(int charLen, String message) {
        int count = 0;
        char[] chars = message.toCharArray();
        String dotted = "";

        for (Character character : chars) {
            count++;

            if (character == " ".charAt(0)) {
                dotted += " ";
            } else {

                if (count <= charLen) {
                    dotted += character;
                } else {
                    dotted += ".";
                }
            }
        }

        return dotted;
    }
}
