package app.fileshare;

import app.route.RouteSlot;

import com.elderex.toolbox.functions.fileshare.WebService;

/**
 * Ties an upload request body to the file-share service. requestCode picks the part handlers:
 * 0 gives FileShareRoutes kinds 16/17, any other value kinds 14/15.
 */
public class WebServiceRequest {

   public final WebService service;

   public final RouteSlot callback;

   public final int requestCode;

   public WebServiceRequest(WebService service, RouteSlot callback, int requestCode) {
      this.service = service;
      this.callback = callback;
      this.requestCode = requestCode;
   }
}
