package app.imaging;

import app.pipeline.ProcessingPair;

public class ProcessingInput {

   public final ProcessingPair pair;

   public ProcessingInput(ProcessingPair pair) {
      this.pair = pair;
   }
}
