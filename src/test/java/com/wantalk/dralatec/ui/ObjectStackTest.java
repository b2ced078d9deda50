package com.wantalk.dralatec.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.display.ObjectStack;

/** A stack's distance from the top: 1 for the newest item, as pop would return it first. */
public class ObjectStackTest {
    @Test
    public void newestItemIsFirstFromTheTop() {
        ObjectStack stack = new ObjectStack();
        stack.push("a");
        stack.push("b");
        stack.push("c");
        assertEquals(1, stack.indexFromTop("c"));
        assertEquals(3, stack.indexFromTop("a"));
    }
}
