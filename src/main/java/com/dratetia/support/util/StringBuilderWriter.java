package com.dratetia.support.util;

import java.io.Serializable;
import java.io.Writer;

/**
 * Implementation of Writer using a StringBuilder.
 */
final class StringBuilderWriter extends Writer implements Serializable {

    /**
     * The underlying builder.
     */
    private final StringBuilder builder;

    /**
     * Construct a new StringBuilder instance with default capacity.
     */
    public StringBuilderWriter() {
        // Writes go straight to an unsynchronized StringBuilder without Writer's lock. One
        // instance should not be shared across threads without outside locking.
        builder = new StringBuilder();
    }

    /**
     * Construct a new StringBuilder instance with the specified capacity.
     *
     * @param capacity The initial capacity of the underlying StringBuilder
     */
    public StringBuilderWriter(final int capacity) {
        builder = new StringBuilder(capacity);
    }

    /**
     * Construct a new instance with the specified StringBuilder.
     *
     * @param builder The String builder. May be null.
     *                If null, a new one will be allocated.
     */
    public StringBuilderWriter(final StringBuilder builder) {
        // The given builder is used directly. Its existing content stays, and later writes show up
        // in the caller's builder.
        this.builder = builder != null ? builder : new StringBuilder();
    }

    /**
     * Closing a {@code StringBuilderWriter} has no effect.  The
     * methods in this class can be called after the stream has closed
     * without generating an {@code IOException}.
     */
    @Override
    public void close() {
        /* no-op */
    }

    /**
     * Flush the stream.
     */
    @Override
    public void flush() {
        /* no-op */
    }

    /**
     * Write a String to the buffer.
     *
     * @param str The value to be appended
     */
    @Override
    public void write(final String str) {
        // A null String is skipped, while append(null) below adds the text "null", as
        // StringBuilder does.
        if (str != null) {
            builder.append(str);
        }
    }

    /**
     * Write a portion of a character array to the builder.
     *
     * @param cbuf   The value to be appended
     * @param off    The index of the first character
     * @param length The number of characters to append
     */
    @Override
    public void write(final char[] cbuf, final int off, final int length) {
        // A null array is skipped. An out-of-range off or length throws IndexOutOfBoundsException
        // from StringBuilder.
        if (cbuf != null) {
            builder.append(cbuf, off, length);
        }
    }

    /**
     * Returns the underlying builder.
     *
     * @return The underlying builder
     */
    public StringBuilder getBuilder() {
        // This is the live builder, not a copy; changing it changes this writer's content.
        return builder;
    }

    /**
     * Returns {@link StringBuilder#toString()}.
     *
     * @return The contents of the String builder.
     */
    @Override
    public String toString() {
        return builder.toString();
    }

    /**
     * Append a single character to this Writer.
     *
     * @param value The character to append
     * @return This writer instance
     */
    @Override
    public Writer append(final char value) {
        builder.append(value);
        return this;
    }

    /**
     * Append a character sequence to this Writer.
     *
     * @param value The character to append
     * @return This writer instance
     */
    @Override
    public Writer append(final CharSequence value) {
        builder.append(value);
        return this;
    }

    /**
     * Append a portion of a character sequence to the {@link StringBuilder}.
     *
     * @param value The character to append
     * @param start The index of the first character
     * @param end   The index of the last character + 1
     * @return This writer instance
     */
    @Override
    public Writer append(final CharSequence value, final int start, final int end) {
        builder.append(value, start, end);
        return this;
    }

}
