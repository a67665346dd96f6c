package app.results;

import android.os.Handler;

public class ResultListHost {

   public Handler handler;
}
