/*
 * Checks that a TextData filled with text, position, colour, text size, an asset font and a
 * rotated-then-translated matrix comes back field for field from both a Parcel round trip and Java
 * serialization. The sample fixture and the assertSameText comparison are shared by the two tests,
 * so a field added to either copy path needs adding to both helpers as well.
 */
package com.libs.collage.text;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
/** TextData travels in a Bundle: through a Parcel and through serialization it comes back whole. */
public class TextDataTest {
    /**
     * Builds a fresh object on each call, so the tests never share mutable state. The font is
     * loaded through the Robolectric application Context, and the matrix gets both a rotation and
     * a translation so that a round trip keeping only the identity would fail.
     */
    static TextData sample() {
        TextData data = new TextData(32);
        data.text = "Hello";
        data.x = 12.5f;
        data.y = 80;
        data.paint.setColor(Color.MAGENTA);
        data.setFont("fonts/hellofont2.otf", RuntimeEnvironment.getApplication());
        data.matrix.postRotate(30);
        data.matrix.postTranslate(15, -4);
        return data;
    }

    static void assertSameText(TextData expected, TextData actual) {
        assertEquals(expected.text, actual.text);
        // The float delta is 0, so coordinates must come back exactly equal.
        assertEquals(expected.x, actual.x, 0);
        assertEquals(expected.y, actual.y, 0);
        assertEquals(expected.paint.getColor(), actual.paint.getColor());
        assertEquals(expected.paint.getTextSize(), actual.paint.getTextSize(), 0);
        assertEquals(expected.getFontPath(), actual.getFontPath());
        // Matrix equality is taken on the copies' values, so the rotation and translation must
        // both survive.
        assertEquals(new Matrix(expected.matrix), new Matrix(actual.matrix));
    }

    @Test
    public void comesBackThroughAParcel() {
        TextData data = sample();
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound before CREATOR
        // reads the same bytes back.
        parcel.setDataPosition(0);
        assertSameText(data, TextData.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void comesBackThroughSerialization() throws Exception {
        TextData data = sample();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes it before toByteArray, so the read side sees the whole
        // object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertSameText(data, (TextData) in.readObject());
        }
    }
}
