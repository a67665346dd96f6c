/*
 * A line-by-line iterator that reads one line ahead. hasNext fetches a line from readLine into
 * nextLine and keeps it until next hands it out. The first null from readLine ends iteration for
 * good.
 */
package util.collect;

import app.LineReader;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LineIterator implements Iterator {
	public String nextLine;
	public boolean finished;
	
	@Override
	public final boolean hasNext() {
		if(nextLine != null) return true;
		if(finished) return false;
		// This cast assumes the concrete subclass is a LineReader; any other subclass gets a
		// ClassCastException here.
		String line = ((LineReader) this).readLine();
		if(line == null) {
			// finished stays set, so readLine is not called again after the first null.
			finished = true;
			return false;
		}
		nextLine = line;
		return true;
	}
	
	public final Object next() {
		if(hasNext()) {
			String answer = nextLine;
			// Clearing the buffered line makes the next hasNext read a new one.
			nextLine = null;
			return answer;
		}
		throw new NoSuchElementException("No more lines");
	}
}
