/*
 * Receives a detected pattern with its view, or notice that the pattern was cleared.
 */
package app.patternlock;

import com.henleylee.lockpattern.PatternLockerView;

import java.util.ArrayList;

public interface PatternListener {
  void onPatternDetected(PatternLockerView view, ArrayList pattern);

  void onPatternCleared();
}
