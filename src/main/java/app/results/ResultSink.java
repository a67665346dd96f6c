package app.results;

import java.io.Serializable;

public interface ResultSink {

   void onDiagnosticCompressed();

   void onInstallResult(int resultCode, Serializable extra);
}
