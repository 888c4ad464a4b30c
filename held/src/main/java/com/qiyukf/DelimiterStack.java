/*
 * Combines several delimiter processors that share one character, which serves as both the opening
 * and the closing char, and chooses among them by the length of the opening run. addProcessor
 * keeps the list sorted by descending minimum length and rejects a second processor with an equal
 * minimum. process uses the first processor whose minimum the opener's run satisfies, and falls
 * back to the first, longest one.
 */
package com.qiyukf;

import java.util.LinkedList;
import java.util.ListIterator;

class DelimiterStack implements DelimiterProcessor {

    private final char delimiter;

    /**
     * Equals the smallest minimum of all added processors, and stays 0 before any is added.
     */
    private int minLength = 0;

    private LinkedList<DelimiterProcessor> processors = new LinkedList<>();

    public DelimiterStack(char delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    public char getOpeningChar() {
        return delimiter;
    }

    @Override
    public char getClosingChar() {
        return delimiter;
    }

    @Override
    public int getMinLength() {
        return minLength;
    }

    public void addProcessor(DelimiterProcessor processor) {
        int minLength = processor.getMinLength();
        ListIterator<DelimiterProcessor> iterator = processors.listIterator();
        // Walks from the longest minimum down. For example, with list [3,1] and a new 2, the 3
        // neither matches nor is smaller, then 1 is smaller, so the iterator steps back and
        // inserts before it, giving [3,2,1].
        while (iterator.hasNext()) {
            int otherMinLength = iterator.next().getMinLength();
            if (minLength > otherMinLength) {
                // Found a delimiter processors with shorter min length
                iterator.previous();
                iterator.add(processor);
                return;
            } else if (minLength == otherMinLength) {
                throw new IllegalArgumentException("Cannot add two delimiter processors for char '" + delimiter + "' and minimum length " + minLength);
            }
        }
        processors.add(processor);
        // Only an append at the tail can lower the smallest minimum, so this is the only place it
        // is updated.
        this.minLength = minLength;
    }

    @Override
    public int process(DelimiterRun opener, DelimiterRun closer) {
        DelimiterProcessor deli = null;
        final int openerLength = opener.delimiters.size();
        // The descending order makes the first match the longest minimum that the run satisfies.
        // For example, [3,1] with a run of 2 picks the processor with minimum 1.
        for (DelimiterProcessor p : processors) {
            if (p.getMinLength() <= openerLength) {
                deli = p;
                break;
            }
        }
        if (deli == null) {
            // No minimum fits, so the longest processor decides. At least one processor must have
            // been added, because getFirst throws NoSuchElementException on an empty list.
            deli = this.processors.getFirst();
        }
        return deli.process(opener, closer);
    }
}
